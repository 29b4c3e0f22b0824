package app.viewmodel

/**
 * Success case of AuthResult, carrying both tokens and expiresIn.
 */
data class RegisterSuccess(val accessToken: String, val refreshToken: String, val expiresIn: Int): AuthResult()
