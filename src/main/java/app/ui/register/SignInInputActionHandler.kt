package app.ui.register

import androidx.compose.foundation.text.KeyboardActionScope

/**
 * Id 0 handles the keyboard action by submitting, any other id stores the entered text.
 */
class SignInInputActionHandler(
    private val state: ActionCallback,
    private val id: Int
) : (Any?) -> Unit {

    override fun invoke(event: Any?) {
        when (id) {
            0 -> {
                // Any event that is not a KeyboardActionScope throws ClassCastException here.
                event as KeyboardActionScope
                this.state.appendUserName()
            }
            else -> this.state.handleInputChange(event as String)
        }
    }
}
