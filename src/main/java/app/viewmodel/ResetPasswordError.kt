package app.viewmodel

/**
 * Reset-password failure, reported through the same AuthResult type as registration.
 */
data class ResetPasswordError(val exception: Exception): AuthResult()
