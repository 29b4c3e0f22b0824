/*
 * Moves focus forward through the OTP fields as each one is filled. Filling the last field moves
 * focus to the root view and clicks resendButton.
 */
package app.ui.register

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.obvadex.ui.user.RegisterPhoneVerifyFragment

class OtpTextWatcher(
    private val index: Int,
    private val editTexts: List<EditText>,
    private val fragment: RegisterPhoneVerifyFragment,
) : TextWatcher {

    override fun beforeTextChanged(charSequence: CharSequence, start: Int, before: Int, s: Int) {
        // Method kosong karena tidak digunakan
    }

    override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, s: Int) {
        // Method kosong karena tidak digunakan
    }

    override fun afterTextChanged(editable: Editable) {
        // Clearing a field, as the backspace listener does, leaves focus where it is.
        if (TextUtils.isEmpty(editable)) {
            return
        }
        // For example, with 4 fields, an edit at index 3 is the last one. Index 0 to 2 each move
        // focus to index + 1.
        if (index == editTexts.size - 1) {
            // The binding must be set while text changes arrive, or !! throws.
            val binding = fragment.binding!!
            binding.root.requestFocus()
            binding.resendButton.callOnClick()
        } else {
            editTexts[index + 1].requestFocus()
        }
    }
}
