package app.player

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * Shows a non-cancelable confirmation dialog whose message depends on [HideStateCallback],
 * with positive and negative callbacks run after the dialog is dismissed.
 */
object MessageDialogHelper {

    fun showDialog(
        context: Context,
        messageContext: HideStateCallback = HideStateCallback.CAMPAIGN,
        positiveCallback: () -> Unit,
        negativeCallback: () -> Unit = MessageDialogHelperEmptyCallback,
    ) {
        val builder = MaterialAlertDialogBuilder(context)
        // CAMPAIGN gets the vote-post message; every other value gets the general post message.
        val msgRes = when (messageContext) {
            HideStateCallback.CAMPAIGN -> R.string.vote_message_hide_vote_post_confirm
            else -> R.string.vote_message_hide_post_confirm
        }
        // Not cancelable, so only the two buttons close the dialog and one of the callbacks always
        // runs.
        builder.setMessage(msgRes)
            .setPositiveButton(2132017279, DialogButtonListener(positiveCallback, 0))
            .setNegativeButton(2132017278, DialogButtonListener(negativeCallback, 1))
            .setCancelable(false)
            .show()
    }
}
