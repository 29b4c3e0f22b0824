package app.viewmodel

/**
 * Failure case of RegisterErrorState, carrying the exception that caused it.
 */
data class RegisterError(val exception: Exception): RegisterErrorState()
