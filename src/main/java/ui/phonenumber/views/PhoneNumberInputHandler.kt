/*
 * Filters text field edits before forwarding them together with a fixed country code.
 */
package ui.phonenumber.views

import android.text.TextUtils
import androidx.compose.ui.text.input.TextFieldValue

internal class PhoneNumberInputHandler(
    private val countryCode: String,
    private val updateValues: (countryCode: String, phoneNumber: String) -> Unit
) : (TextFieldValue) -> Unit {
    override fun invoke(textFieldValue: TextFieldValue) {
        // Forwards only text under 50 characters made of digits and spaces: "555 123" passes,
        // "555-123" is dropped.
        if (textFieldValue.text.length < 50 && TextUtils.isDigitsOnly(textFieldValue.text.replace(" ", ""))) {
            updateValues(countryCode, textFieldValue.text)
        }
    }
}
