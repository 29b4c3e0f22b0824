/*
 * When an OTP field gains focus, it sends focus back one field if both this field and the previous
 * one are empty. Otherwise it shows the soft keyboard for the focused view.
 */
package app.ui.register

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.obvadex.ui.user.RegisterPhoneVerifyFragment

class OtpFocusChangeListener(
    private val index: Int,
    private val editTexts: List<EditText>,
    private val fragment: RegisterPhoneVerifyFragment,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) {
            val prevIndex = index - 1

            // Index 0 is skipped, so prevIndex is never -1. For example, focusing empty field 3
            // while field 2 is empty moves focus to field 2.
            if (index != 0 && TextUtils.isEmpty(editTexts[index].text)) {
                if (TextUtils.isEmpty(editTexts[prevIndex].text)) {
                    editTexts[prevIndex].requestFocus()
                    // Returning here skips the keyboard request for the field that just gave up
                    // focus.
                    return
                }
            }

            val inputMethodManager = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
