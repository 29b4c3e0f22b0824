/*
 * Handles one-shot LiveData results for deep linking and for a settings request, by kind. Kind 0
 * receives site association data, scans the paths of its first applinks detail for NOT entries
 * ending in a wildcard, and either opens a matching http(s) link in the common web screen or hands
 * the activity intent to the NavController, clearing the pending campaign deep link once handled.
 * Other kinds wait for a non-loading Result and show a success or failure dialog in the settings
 * fragment. Both branches detach every observer of data once they have a final value, so each acts
 * once.
 */
package app.binding

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import app.question.callbacks.DispatchingDialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.MainActivity
import com.obvadex.R
import com.obvadex.core.util.manager.DeepLinkManager
import com.obvadex.core.util.manager.SharedPreferencesManager
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.pojo.siteAssociation.SiteAssociation
import com.obvadex.ui.main.profile.setting.MySettingFragment

class DeepLinkObserver(private val data: LiveData<*>, private val host: Any?, private val extra: Any?, private val kind: Int): Observer<Any?> {

    override fun onChanged(value: Any?) {
        when(kind){
            0 -> {
                val fetchedPaths = value as SiteAssociation?
                val activity = host as MainActivity
                // Removed before any handling, so a later emission cannot run the deep link logic
                // a second time.
                data.removeObservers(activity)
                val paths = fetchedPaths?.applinks?.details?.firstOrNull()?.paths
                if (paths != null) {
                    val deeplinkUrl = extra as String?
                    if (deeplinkUrl != null) {
                        for (fullPath in paths) {
                            // Entries are split on a space into a keyword and a path; entries
                            // without both parts are skipped.
                            val pieces = fullPath.split("\u0020")
                            if (pieces.size < 2) continue
                            val path = pieces[1]
                            val result = path.split("/")
                            val excluded = result.last()
                            if (pieces[0] == "NOT" && excluded == "*") {
                                val modifiedPath =
                                    path.substring(0, path.length - 1)
                                if (deeplinkUrl.startsWith(modifiedPath, ignoreCase = true)) {
                                    try {
                                        val navController =
                                            Navigation.findNavController(
                                                activity, R.id.nav_host_fragment
                                            )
                                        val currentDestination =
                                            navController.currentDestination
                                        // The web screen opens only when home is the current
                                        // destination and the URL starts with http or https;
                                        // otherwise nothing is navigated, though the pending link
                                        // is still cleared.
                                        if (currentDestination?.id == R.id.navigation_home && (deeplinkUrl.startsWith("http://") || deeplinkUrl.startsWith("https://"))) {
                                            val action = ToCommonWebDirections(
                                                activity.getString(R.string.inquiry), deeplinkUrl
                                            )
                                            navController.navigate(action)
                                        }
                                    } catch (e: IllegalStateException) {
                                        FirebaseCrashlytics.getInstance().recordException(e)
                                    }
                                    SharedPreferencesManager.clearPendingCampaignDeepLink(activity)
                                    return
                                }
                            }
                        }
                        try {
                            // The flag is reset before handleDeepLink, and an
                            // IllegalStateException from the nav lookup is recorded instead of
                            // ending the observer.
                            DeepLinkManager.didRedirectDeepLink = false
                            Navigation.findNavController(activity, R.id.nav_host_fragment).handleDeepLink(activity.intent)
                            SharedPreferencesManager.clearPendingCampaignDeepLink(activity)
                        } catch (e: IllegalStateException) {
                            FirebaseCrashlytics.getInstance().recordException(e)
                        }
                        return
                    }
                }
                // Reached when there is no path list or no stored URL; unlike the branch above,
                // this lookup is not wrapped in a try.
                DeepLinkManager.didRedirectDeepLink = false
                Navigation.findNavController(activity, R.id.nav_host_fragment).handleDeepLink(activity.intent)
                SharedPreferencesManager.clearPendingCampaignDeepLink(activity)
            }
            else -> {
                val result = value as Result<*>?
                val fragment = host as MySettingFragment
                val activity = extra as MySettingFragment
                // Loading is ignored and the observer stays attached; a null value is not Loading,
                // so it counts as final and falls to the failure dialog.
                if (result !is Result.Loading) {
                    data.removeObservers(fragment)
                    // Success shows a dialog whose button goes to DispatchingDialogClickListener
                    // kind 5 with both fragment references; any other final result shows a plain
                    // failure message.
                    if (result is Result.Success<*>) MaterialAlertDialogBuilder(activity.requireContext()).setMessage(R.string.support_places_subscription).setPositiveButton(R.string.dismiss, DispatchingDialogClickListener(5
                        , activity, fragment)).show() else MaterialAlertDialogBuilder(activity.requireContext()).setMessage(R.string.request_failed).setNegativeButton(R.string.dismiss, null).show()
                }
            }
        }
    }
}
