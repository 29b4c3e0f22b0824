/*
 * Acts just as DialogButtonListener does: the dismiss happens before the callback, and the button
 * index passed in is not checked.
 */
package app.player

import android.content.DialogInterface

/** Dismisses the dialog, then runs [callback]. */
class DialogCallbackListener(
    private val callback: () -> Unit,
    private val buttonKind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        callback()
    }
}
