package app.viewmodel

/**
 * Failure case of AuthResult, carrying the exception that caused it.
 */
data class RegisterError(val exception: Exception): AuthResult()
