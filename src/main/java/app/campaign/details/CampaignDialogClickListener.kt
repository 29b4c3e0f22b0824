/*
 * Handles a button press in a campaign question dialog, and the constructor's action code picks
 * the response: 0 leaves the campaign, 1 only navigates up, and any other value opens the app's
 * settings page. The fragment is kept for the listener's lifetime and is read only when the button
 * is pressed.
 */
package app.campaign.details

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.navigation.fragment.NavHostFragment
import analytics.AnalyticsTracker
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment

internal class CampaignDialogClickListener(
    private val fragment: CampaignQuestionFragment,
    private val action: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialogInterface: DialogInterface?,
        i: Int,
    ) {
        when (action) {
            0 -> {
                val f = fragment
                // The pager's adapter is detached before the leave event is tracked and navigation
                // runs.
                f.binding.questionPager.adapter = null
                AnalyticsTracker.instance?.track(
                    "Leave",
                    f.viewModel.campaign.id.toString(),
                )
                // A navigation failure, such as the fragment having no NavController, is recorded
                // to Crashlytics rather than thrown; case 1 has no such guard.
                try {
                    val navController =
                        NavHostFragment.findNavController(f)
                    navController.navigateUp()
                } catch (e: java.lang.Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }

            1 -> {
                NavHostFragment.findNavController(fragment).navigateUp()
            }

            else -> {
                // Opens the system settings page of this app
                val intent = Intent()
                intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
                // The package-scheme URI names this app, so the settings screen opens on its
                // details page; requireActivity throws if the fragment is detached.
                intent.data = Uri.fromParts("package", fragment.requireActivity().packageName, null)
                fragment.startActivity(intent)
            }
        }
    }
}
