/*
 * Handles the result of a campaign-entry request for one question item, reacting once the request
 * stops loading. Loading results mark the item busy. The first result that is not Loading detaches
 * the observer, so later emissions are ignored. A successful entry leads to onItemClick when
 * followed, or to a completion post handled by FollowResultObserver when nothing remains to do, or
 * to a dialog asking for phone verification or required profile fields. An error clears the busy
 * state and shows a Snackbar.
 */
package app.question.callbacks

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.obvadex.R
import com.obvadex.core.repository.CampaignRepository
import com.obvadex.core.util.converter.UserUtils
import com.obvadex.restful.pojo.CampaignEntry
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.home.DisplayQuestionFragment
import java.io.IOException

class CampaignResultObserver(private val view: DisplayQuestionFragment, private val itemView: View, private val liveData: LiveData<out Result<CampaignEntry?>>, private val key: String, private val campaignId: Int) : Observer<Result<CampaignEntry?>> {

    override fun onChanged(result: Result<CampaignEntry?>) {
        val event = result as Result<*>
        if (event is Result.Loading) {
            view.setItemLoading(itemView, true)
        } else {
            // Removal happens only after loading ends, so repeated Loading emissions keep the
            // observer attached until a final Success or Error arrives.
            liveData.removeObserver(this)
            if (event is Result.Success) {
                val data = event.data as CampaignEntry?
                if (data != null) {
                    // The names bind positionally to the first, second, third and fifth components
                    // of CampaignEntry, and the fourth is skipped.
                    val (webLinks, availableKeys, followed, _, completed) = data
                    if (followed) {
                        view.onItemClick(key, itemView, 0)
                    } else {
                        // Completion counts as done when it is explicitly true, or unknown with
                        // both lists empty. For example, completed=null with no keys and no links
                        // posts completion, but completed=false always takes the else branch.
                        if (completed == true || (completed == null && availableKeys.isEmpty() && webLinks.isEmpty())) {
                            // When the fragment has no viewModel, no completion request is made
                            // and nothing is observed.
                            val liveData = if (view.viewModel != null) {
                                CampaignRepository.postComplete(key)
                            } else null
                            // Observing with the fragment's view lifecycle owner ends delivery
                            // when the fragment's view is destroyed.
                            liveData?.observe(view.viewLifecycleOwner, FollowResultObserver(view, itemView, liveData, key))
                        } else {
                            // The phone check below uses this filtered list, while the emptiness
                            // check uses the unfiltered availableKeys.
                            val requiredFieldKeys = UserUtils.filterRestrictedKeysForSponsoredPosts(availableKeys)
                            view.setItemLoading(itemView, false)
                            // With no available keys but some web links, and completed not true,
                            // only the loading state is cleared.
                            if (!availableKeys.isEmpty()) {
                                // For example, a filtered list of ["phone_verified"] opens the
                                // phone dialog, while ["phone_verified", "gender"] opens the
                                // required-fields dialog with both keys.
                                if (requiredFieldKeys.size == 1 && requiredFieldKeys.contains("phone_verified")) {
                                    //go to phone verification
                                    MaterialAlertDialogBuilder(view.requireContext())
                                      .setMessage(R.string.phone_verification_rationale)
                                      .setPositiveButton(R.string.promo_verify_now, DialogClickListener(view, 0))
                                      .setNegativeButton(R.string.promo_verify_later, null)
                                      .setCancelable(false)
                                      .show()
                                } else {
                                    // ask the user to fill in the required fields
                                    MaterialAlertDialogBuilder(view.requireContext())
                                      .setTitle(R.string.required_fields_rationale_title)
                                      .setMessage(R.string.required_fields_rationale_subtitle)
                                      .setPositiveButton(R.string.required_fields_rationale_ok, RequiredFieldsClickListener(view, campaignId, requiredFieldKeys))
                                      .setNegativeButton(R.string.required_fields_rationale_skip, null)
                                      .setCancelable(false)
                                      .show()
                                }
                            }
                        }
                    }
                }
            } else if (event is Result.Error) {
                view.setItemLoading(itemView, false)
                val e = event.exception
                // An IOException joins two string resources with ". ". Any other exception uses
                // its own message, or the unknown-error text when that message is null.
                val message = if (e is IOException) {
                    "${view.getString(R.string.error_internet)}. ${view.getString(R.string.error_internet_message)}"
                } else e.message ?: view.getString(R.string.error_unknown)

                Snackbar.make(view.requireView(), message, Snackbar.LENGTH_LONG).show()
            }
        }
    }
}
