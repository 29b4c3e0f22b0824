package dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * An alert (icon, title, message, up to two buttons) built on [context]. Callers fill [dialog]
 * (also reachable as [params]) and show it with the activity's fragment manager.
 */
open class PopupDialog(context: Context) {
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
    var positiveListener: (() -> Unit)? = null
    var negativeText: String? = null
    var negativeListener: (() -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = MaterialAlertDialogBuilder(requireContext())
            .setIcon(icon)
            .setTitle(title)
            .setMessage(message)
        if (positiveText != null) builder.setPositiveButton(positiveText) { _, _ -> positiveListener?.invoke() }
        if (negativeText != null) builder.setNegativeButton(negativeText) { _, _ -> negativeListener?.invoke() }
        return builder.create()
    }
}
