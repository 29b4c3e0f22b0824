/*
 * Supplies a value for the campaign details fragment, chosen by `kind`. The options are a
 * closed-campaign dialog, a back navigation, the activity's ViewModelStore, the activity's default
 * creation extras, or the fragment itself.
 */
package app.campaign.details

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.R
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment

class CampaignDetailsProvider(
    val fragment: CampaignDetailsFragment,
    val kind: Int,
) : () -> Any? {
    override fun invoke(): Any? =
        when (kind) {
            // The dialog is created but not shown, and it cannot be cancelled. Only the positive
            // button closes it.
            0 -> MaterialAlertDialogBuilder(fragment.requireContext())
                .setMessage(R.string.dialog_closed)
                .setPositiveButton(
                    R.string.action_adios,
                    CampaignDialogClickListener2(fragment, 2)
                )
                .setCancelable(false)
                .create()

            1 -> {
                fragment.back()
                // Returning `Unit` keeps the result type uniform after the side effect of
                // navigating back.
                Unit
            }

            // Kinds 2 and 3 return activity-level objects, so view models resolved with them live
            // at activity scope rather than fragment scope.
            2 -> fragment.requireActivity().viewModelStore

            3 -> fragment.requireActivity().defaultViewModelCreationExtras

            else -> fragment
        }
}
