/*
 * Handles the delete key for one OTP field: it clears this field and moves focus to the field
 * before it.
 */
package app.ui.register

import android.view.KeyEvent
import android.view.View
import android.widget.EditText

class OtpBackspaceKeyListener(
    private val editText: EditText,
    private val index: Int,
    private val editTexts: List<EditText>,
) : View.OnKeyListener {

    override fun onKey(view: View?, keyCode: Int, event: KeyEvent): Boolean {
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            editText.setText("")
            val nextIndex = index - 1
            // Field 0 has no field before it, so it is only cleared.
            if (nextIndex >= 0) {
                editTexts[nextIndex].requestFocus()
            }
            return true
        }

        // Key-up events and other keys are not consumed, so default handling still runs.
        return false
    }
}
