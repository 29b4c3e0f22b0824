/*
 * Change handler that discards every TextFieldValue it receives.
 */
package ui.phonenumber.views

import androidx.compose.ui.text.input.TextFieldValue

internal object NoOpTextFieldValueHandler : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
    }
}
