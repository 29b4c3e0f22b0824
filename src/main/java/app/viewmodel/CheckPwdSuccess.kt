/*
 * AuthResult variant carrying an optional message from a password check.
 */
package app.viewmodel

data class CheckPwdSuccess(
    val message: String?
) : AuthResult()
