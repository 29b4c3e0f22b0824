/*
 * Turns one campaign lookup result from LiveData into a single UI action on the notification
 * screen. Loading results are skipped. The first other result detaches the observer and then opens
 * the campaign on the web, navigates to its details, shows a status dialog or shows an error
 * snackbar.
 */
package ui.notification

import android.content.Intent
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.util.manager.LocaleManager
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.CampaignStatus
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.main.notification.NotificationFragment
import java.io.IOException

/**
 * liveData must be the LiveData this observer is registered on, because it removes itself from it.
 * token is used only in the web link.
 */
class CampaignResultObserver(
    private val liveData: LiveData<Any>,
    private val fragment: NotificationFragment,
    private val token: String
) : Observer<Any> {
    override fun onChanged(result: Any) {
        when (val result = result as Result<*>) {
            is Result.Loading -> {}

            else -> {
                // Detaching before any UI work keeps a later emission from repeating the dialog or
                // navigation. A Loading result leaves the observer attached, so it waits for the
                // real outcome.
                liveData.removeObserver(this)

                when (result) {
                    is Result.Success -> when (val campaign = result.data as Campaign?) {
                        null -> {}
                        else -> {
                            val campaignToken = campaign.token

                            // Comparing to true sends a null webOnly down the in-app path, the
                            // same as false.
                            when (campaign.properties.webOnly == true) {
                                true -> {
                                    fragment.requireActivity().run {
                                        // The link takes the constructor token rather than
                                        // campaign.token, and adds the locale that LocaleManager
                                        // gives for this activity.
                                        val url =
                                            "https://mobile.app.example/" +
                                                    "web/campaigns/t/$token/entry?language=" +
                                                    LocaleManager.getWebAPILocale(this)

                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                    }
                                }

                                false -> when (campaign.status) {
                                    CampaignStatus.DRAFTING,
                                    CampaignStatus.PENDING,
                                    CampaignStatus.APPROVED,
                                    CampaignStatus.STARTED -> try {
                                        fragment.findNavController().run {
                                            // The call is made only while the current destination
                                            // is notificationFragment, so it is skipped once the
                                            // user has left that screen.
                                            if (currentDestination?.id == R.id.notificationFragment) navigate(
                                                NotificationToCampaignDetailsDirections(campaignToken)
                                            )
                                        }
                                    } catch (ex: Exception) {
                                        // Navigation failures are recorded and swallowed, so the
                                        // screen stays put instead of crashing.
                                        FirebaseCrashlytics.getInstance().recordException(ex)
                                    }

                                    CampaignStatus.EXPIRED,
                                    CampaignStatus.COMPLETED -> {
                                        MaterialAlertDialogBuilder(fragment.requireContext())
                                            .setMessage(R.string.cannot_enter_campaign_expired_msg)
                                            .setPositiveButton(R.string.ok, null)
                                            .show()
                                    }

                                    CampaignStatus.REJECTED,
                                    CampaignStatus.UNKNOWN -> {
                                        MaterialAlertDialogBuilder(fragment.requireContext())
                                            .setMessage(R.string.invalid_access_to_campaign)
                                            .setPositiveButton(R.string.ok, null)
                                            .show()
                                    }
                                }
                            }
                        }
                    }

                    is Result.Error -> {
                        val ex = result.exception

                        // An IOException gives the two strings joined by a period and a space.
                        // Other exceptions use their own message, or the invalid-access string
                        // when the message is null.
                        val msg = when (ex) {
                            is IOException -> fragment.getString(R.string.no_internet) + ". " +
                                    fragment.getString(R.string.please_try_again_later)

                            else -> ex.message ?: fragment.getString(R.string.invalid_access_to_campaign)
                        }

                        // requireView throws if the fragment has no view, so a terminal result
                        // must arrive while the view exists.
                        Snackbar.make(fragment.requireView(), msg, Snackbar.LENGTH_LONG).show()
                    }

                    else -> {}
                }
            }
        }
    }
}
