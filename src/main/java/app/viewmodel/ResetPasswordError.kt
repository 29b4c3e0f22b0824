package app.viewmodel

/**
 * Reset-password failure, reported through the same RegisterErrorState type as registration.
 */
data class ResetPasswordError(val exception: Exception): RegisterErrorState()
