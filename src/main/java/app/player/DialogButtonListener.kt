/*
 * Dialog click handler that dismisses the dialog first and then runs its callback, whichever
 * button was pressed.
 */
package app.player

import android.content.DialogInterface

class DialogButtonListener(
    private val callback: () -> Unit,
    private val buttonKind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        callback()
    }
}
