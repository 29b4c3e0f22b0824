/*
 * Reacts once to a loaded campaign on the details screen and routes the user by its state. It
 * detaches itself from pendingState on the first delivery and shows or hides the cover card.
 * Completed campaigns then go to checkQuestionsAndNavigate; other campaigns publish a CampaignInfo
 * and branch on status. Loadable statuses start detailViewModel.loadEntry(true) and watch it with
 * ErrorSnackbarObserver. Expired, completed, rejected and unknown statuses log an exception event
 * and show a non-cancelable dialog whose button is handled by CampaignDialogClickListener2 with a
 * status-specific code.
 */
package app.campaign.details

import analytics.AnalyticsTracker
import android.view.View
import app.referrer2.EventTracker
import app.referrer2.ExceptionEvent
import app.util.CommonUtils
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.obvadex.R
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.CampaignStatus
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment.Companion.showConfirmDialog
import com.obvadex.ui.main.explore.item.CampaignInfo

internal class CampaignDetailsObserver(private val fragment: CampaignDetailsFragment) :
    Observer<Campaign?> {
    override fun onChanged(value: Campaign?) {
        with(fragment) {
            // Removed before anything else, so the routing below runs only for the first value,
            // including null.
            detailViewModel.pendingState.removeObserver(this@CampaignDetailsObserver)
            // A null campaign does nothing beyond detaching the observer.
            value?.let { value ->

                value.properties.surveyDetailsImage?.let {
                    // The card is shown whenever surveyDetailsImage is non-null, even if the
                    // binding has no coverImage view.
                    binding.coverImage?.let { image ->
                        CommonUtils.loadImageOrResource(image, it, false, null)
                    }
                    binding.cardView?.visibility = View.VISIBLE
                } ?: run {
                    // Reached only when surveyDetailsImage is null.
                    binding.cardView?.visibility = View.GONE
                }

                // Completed campaigns skip the status checks and the CampaignInfo update.
                if (value.completed) {
                    checkQuestionsAndNavigate()
                } else {
                    detailViewModel.campaignInfo.value =
                        CampaignInfo(requireContext(), value)

                    // Statuses not listed fall to the empty else branch and leave the screen as it
                    // is after the CampaignInfo update.
                    when (value.status) {
                        CampaignStatus.DRAFTING, CampaignStatus.PENDING,
                        CampaignStatus.APPROVED -> {
                            // For drafting, pending and approved campaigns, isValid decides
                            // between loading the entry and a blocking configuration error.
                            if (value.isValid()) {
                                val entry = detailViewModel.loadEntry(true)
                                entry
                                    .observe(
                                        viewLifecycleOwner,
                                        ErrorSnackbarObserver(
                                            entry,
                                            fragment
                                        )
                                    )
                            } else {
                                // setCancelable(false) leaves the OK button, handled with code 3,
                                // as the only way out.
                                MaterialAlertDialogBuilder(requireContext())
                                    .setMessage(R.string.display_error_config)
                                    .setPositiveButton(
                                        R.string.ok,
                                        CampaignDialogClickListener2(fragment, 3)
                                    )
                                    .setCancelable(false)
                                    .show()
                            }
                        }
                        CampaignStatus.STARTED -> {
                            // Started campaigns need a verified phone; without one,
                            // showConfirmDialog(true) runs instead of loading the entry.
                            if (campaignViewModel.value.hasVerifiedPhone()) {
                                val entry = detailViewModel.loadEntry(true)
                                entry
                                    .observe(
                                        viewLifecycleOwner,
                                        ErrorSnackbarObserver(
                                            entry,
                                            fragment
                                        )
                                    )
                            } else {
                                showConfirmDialog(true)
                            }
                        }
                        CampaignStatus.EXPIRED,
                        CampaignStatus.COMPLETED -> {
                            // Logging is skipped when no AnalyticsTracker instance exists; the
                            // dialog is shown either way, and expired and completed share code 4.
                            AnalyticsTracker.instance?.run {
                                val error = IllegalStateException("Expired")
                                appStateStore.submit(ExceptionEvent(EventTracker(), error).toEvent())
                            }
                            MaterialAlertDialogBuilder(requireContext())
                                .setMessage(R.string.display_error_expired)
                                .setPositiveButton(
                                    R.string.ok,
                                    CampaignDialogClickListener2(fragment, 4)
                                )
                                .setCancelable(false)
                                .show()
                        }
                        // Same flow as the expired branch, but with the invalid message and code
                        // 5.
                        CampaignStatus.REJECTED,
                        CampaignStatus.UNKNOWN -> {
                            AnalyticsTracker.instance?.run {
                                val error = IllegalStateException("Rejected")
                                appStateStore.submit(ExceptionEvent(EventTracker(), error).toEvent())
                            }
                            MaterialAlertDialogBuilder(requireContext())
                                .setMessage(R.string.display_error_invalid)
                                .setPositiveButton(
                                    R.string.ok,
                                    CampaignDialogClickListener2(fragment, 5)
                                )
                                .setCancelable(false)
                                .show()
                        }
                        else -> {}
                    }
                }
            }
        }
    }
}
