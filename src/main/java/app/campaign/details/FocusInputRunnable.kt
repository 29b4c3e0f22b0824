package app.campaign.details

import android.content.Context
import android.view.inputmethod.InputMethodManager
import android.widget.EditText

/**
 * Posted shortly after an answer field becomes usable: focuses it and opens the soft keyboard.
 */
class FocusInputRunnable(private val editText: EditText) : Runnable {
    override fun run() {
        editText.requestFocus()
        val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
