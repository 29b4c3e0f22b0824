/*
 * Handles the share button of the more-actions dialog for one campaign item. It builds a message
 * from the item's quoted subject and an invite link made from the site URL and the item's token,
 * then opens the system share chooser with that message as plain text.
 */
package app.campaign

import android.content.Intent
import com.obvadex.R
import com.obvadex.ui.dialogFragment.MoreActionDialogFragment
import com.obvadex.ui.main.explore.DisplayCampaignFragment
import com.obvadex.ui.main.explore.item.CampaignItem

class CampaignShareListener(
    val fragment: DisplayCampaignFragment,
    val item: CampaignItem
) :
    MoreActionDialogFragment.OnButtonSelectedListener {

    override fun onShareButtonClicked() {
        val campaignFragmentPattern = fragment
            .getString(R.string.exploreCampaignSubscription)

        // The subscription pattern is appended to the format string, and the subject fills the
        // first %s. The link appears only if that pattern holds a further %s.
        val dialogMessage = String.format(
            "\"%s\" \n\n" + campaignFragmentPattern,
            item.getSubject(fragment.requireContext()),
            fragment.getString(
                R.string.inviteCampaignLinkTemplate,
                fragment.getString(R.string.dialogProviderWebsiteURL),
                item.token
            )
        )

        // Any failure while starting the chooser, such as no activity handling the intent, is
        // swallowed, and sharing then does nothing.
        try {
            val context = fragment.requireContext()
            val intent = Intent()
            intent.action = Intent.ACTION_SEND
            intent.putExtra(Intent.EXTRA_TEXT, dialogMessage)
            intent.type = "text/plain"
            context.startActivity(Intent.createChooser(intent, context.resources.getText(R.string.shareVia)))
        } catch (ignored: Exception) {
        }
    }
}
