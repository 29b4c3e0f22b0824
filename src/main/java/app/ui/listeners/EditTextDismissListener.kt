/*
 * Removes focus from the edit text when its dialog is dismissed, whatever the variant.
 */
package app.ui.listeners

import android.content.DialogInterface
import android.widget.EditText

class EditTextDismissListener(
    private val editText: EditText,
    private val variant: Int
) : DialogInterface.OnDismissListener {

    override fun onDismiss(di: DialogInterface) {
        editText.clearFocus()
    }
}
