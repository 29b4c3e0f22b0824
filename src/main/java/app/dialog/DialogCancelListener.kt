package app.dialog

import android.content.DialogInterface
import com.obvadex.core.util.manager.DeepLinkManager

/** Cancelling the prompt for a missing profile field drops that field's pending deep link. */
class DialogCancelListener(private val link: String) : DialogInterface.OnCancelListener {
    override fun onCancel(dialog: DialogInterface?) {
        DeepLinkManager.deepLinksFlow.value.remove(link)
    }
}
