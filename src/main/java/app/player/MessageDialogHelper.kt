package app.player

import android.content.Context
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.R

/**
 * Shows a non-cancelable confirmation dialog whose message depends on [DialogType],
 * with positive and negative callbacks run after the dialog is dismissed.
 */
object MessageDialogHelper {

    fun showDialog(
        context: Context,
        messageContext: DialogType = DialogType.CAMPAIGN,
        positiveCallback: () -> Unit,
        negativeCallback: () -> Unit = MessageDialogHelperEmptyCallback,
    ) {
        val builder = MaterialAlertDialogBuilder(context)
        // CAMPAIGN gets the vote-post message; every other value gets the general post message.
        val msgRes = when (messageContext) {
            DialogType.CAMPAIGN -> R.string.vote_message_hide_vote_post_confirm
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
