/*
 * Dialog button listener that dismisses the dialog on click; kind 0 and every other kind act
 * alike.
 */
package app.wallet.nav

import android.content.DialogInterface

class DismissDialogListener(val kind: Int) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> dialog.dismiss()
            else -> dialog.dismiss()
        }
    }
}
