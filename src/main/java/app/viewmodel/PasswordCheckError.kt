/*
 * Carries optional string resource ids for the password and confirm-password errors.
 */
package app.viewmodel

data class PasswordCheckError(val passwordError: Int?, val confirmPasswordError: Int?) : SealedAction() {
    override fun toString(): String =
        "CheckPwdError(passwordError=$passwordError, confirmPasswordError=$confirmPasswordError)"
}
