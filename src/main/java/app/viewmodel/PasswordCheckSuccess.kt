/*
 * Action carrying an optional message for a passed password check.
 */
package app.viewmodel

data class PasswordCheckSuccess(val message: String?) : SealedAction() {
    override fun toString(): String = "CheckPwdSuccess(message=$message)"
}
