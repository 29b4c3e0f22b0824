/*
 * AuthResult variant carrying optional Int codes for the password and confirmation errors.
 */
package app.viewmodel

data class CheckPwdError(
    val passwordError: Int?,
    val confirmPasswordError: Int?
) : AuthResult()
