package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * The app's pop-up: an icon, a title, a message and up to two buttons, shown as a DialogFragment
 * ([dialog], whose fields are also its [params]).
 */
class PopupDialog(context: Context) {
    val context: Context? = context
    val activity: FragmentActivity? = context as? FragmentActivity
    val dialog = ObvadexAlertDialog()
    val params: ObvadexAlertDialog get() = dialog

    fun dismiss() = dialog.dismiss()
}

class ObvadexAlertDialog : DialogFragment() {
    var icon: Drawable? = null
    var title: String? = null
    var message: String? = null
    var positiveText: String? = null
    var negativeText: String? = null
    var positiveListener: (() -> Unit)? = null
    var negativeListener: (() -> Unit)? = null
    var positiveAction: View.OnClickListener? = null
    var negativeAction: View.OnClickListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Recreated by the system (rotation, process restore) without its texts and listeners: it closes.
        if (savedInstanceState != null) dismiss()
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setIcon(icon).setTitle(title).setMessage(message)
        if (positiveText != null) builder.setPositiveButton(positiveText, null)
        if (negativeText != null) builder.setNegativeButton(negativeText, null)
        val alert = builder.create()
        // The buttons call the listeners themselves, so the dialog closes only when they dismiss it.
        alert.setOnShowListener {
            alert.getButton(AlertDialog.BUTTON_POSITIVE)?.setOnClickListener { view ->
                positiveListener?.invoke()
                positiveAction?.onClick(view)
            }
            alert.getButton(AlertDialog.BUTTON_NEGATIVE)?.setOnClickListener { view ->
                negativeListener?.invoke()
                negativeAction?.onClick(view)
            }
        }
        return alert
    }
}
