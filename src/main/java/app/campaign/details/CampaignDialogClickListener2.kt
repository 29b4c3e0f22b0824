/*
 * Handles a dialog button press according to an action code fixed at construction. Codes 6 and 8
 * clear the fragment's entry LiveData, dismiss this dialog and open the confirm dialog, passing
 * false for 6 and true for 8; every other code, including unknown ones, just calls
 * fragment.back().
 */
package app.campaign.details

import android.content.DialogInterface
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment

class CampaignDialogClickListener2(
    private val fragment: CampaignDetailsFragment,
    private val action: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (action) {
            0 -> {
                fragment.back()
            }

            1 -> {
                fragment.back()
            }

            2 -> {
                fragment.back()
            }

            3 -> {
                fragment.back()
            }

            4 -> {
                fragment.back()
            }

            5 -> {
                fragment.back()
            }

            6 -> {
                // The value is set to null before the confirm dialog opens, so anything reading it
                // then finds no entry.
                fragment.detailViewModel.entryLiveData.value = null
                dialog.dismiss()
                CampaignDetailsFragment.run { fragment.showConfirmDialog(false) }
            }

            7 -> {
                fragment.back()
            }

            8 -> {
                fragment.detailViewModel.entryLiveData.value = null
                dialog.dismiss()
                CampaignDetailsFragment.run { fragment.showConfirmDialog(true) }
            }

            else -> {
                fragment.back()
            }
        }
    }

}
