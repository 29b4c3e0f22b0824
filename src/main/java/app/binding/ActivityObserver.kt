/*
 * Dispatches LiveData updates for MainActivity by the kind fixed at construction: 0 handles a
 * login prompt flag, 1 a latest version code that starts an in-app update check, 2 a flag that
 * shows a blocking error dialog, and any other kind a session-ended flag. Each branch casts the
 * value to the type its kind expects, so an observer attached to LiveData of another type throws
 * ClassCastException. The update path stores the created update manager on activity.navHelper and
 * passes navHelper to its task listeners.
 */
package app.binding

import android.widget.Toast
import androidx.lifecycle.Observer
import androidx.navigation.Navigation
import com.google.android.gms.tasks.RuntimeExecutionException
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.MainActivity
import com.obvadex.R
import app.tracking.AnalyticsTracker
import app.update.handler.UpdateFailureListener
import app.update.handler.UpdateResultHandler
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import app.campaign.MultiCallback
import app.ui.support.InstallStateListener

class ActivityObserver(private val activity: MainActivity, private val kind: Int): Observer<Any?> {
    override fun onChanged(source: Any?) {
        when(kind){
            0 -> {
                val promptLogin = source as Boolean
                if (promptLogin){
                    // Stops the two update-state observers before leaving, so update prompts no
                    // longer react once the login prompt has fired.
                    activity.profileViewModel.isOutOfDateDistinct.removeObservers(activity)
                    activity.profileViewModel.isUpdateRequiredDistinct.removeObservers(activity)
                    val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
                    // The app only leaves for home when the splash (votingPage) is the current
                    // destination. From any other destination it does not navigate.
                    if (navController.currentDestination?.id == R.id.votingPage) {
                        navController.navigate(R.id.homeFragment)
                    }
                }
            }
            1 -> {
                val latestVersionCode = source as Int?
                if (latestVersionCode != null) {
                    val updateManager = activity.navHelper
                    // True only when the reported code exceeds 1040: 1041 gives true, while 1040
                    // or lower gives false; the flag later decides whether a failure is shown to
                    // the user.
                    val hasNewerVersion = 1040 < latestVersionCode
                    try {
                        val appUpdateManager = AppUpdateManagerFactory.create(updateManager.activity as MainActivity)
                        // The manager is stored on navHelper before any listener is attached, so
                        // the callbacks that receive navHelper reach the same instance.
                        updateManager.appUpdateManager = appUpdateManager
                        (appUpdateManager as AppUpdateManager).registerListener(updateManager.installStateListener as InstallStateListener)
                        val task = (updateManager.appUpdateManager as AppUpdateManager).appUpdateInfo as Task<Any?>
                        // All three listeners go on the same appUpdateInfo task; the success and
                        // failure listeners are pinned to the main thread executor.
                        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, MultiCallback(UpdateResultHandler(1, hasNewerVersion, updateManager), 8))
                        task.addOnFailureListener(TaskExecutors.MAIN_THREAD, UpdateFailureListener(updateManager, hasNewerVersion))
                        task.addOnCompleteListener(MultiCallback(updateManager, 9))
                    } catch (e: RuntimeExecutionException) {
                        FirebaseCrashlytics.getInstance().recordException(e)
                        val mainActivity = (updateManager.tracker as AnalyticsTracker).activity as MainActivity
                        // A failure is shown to the user only when a newer version exists; the
                        // session is refreshed in either case so startup continues.
                        if (hasNewerVersion) {
                            Toast.makeText(mainActivity, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show()
                        }
                        mainActivity.refreshSession()
                    }
                } else {
                    // No version code means no update check, so startup goes straight to the
                    // session refresh.
                    activity.refreshSession()
                }
            }
            2 -> {
                val isFinishing = source as Boolean
                if (isFinishing) {
                    // The dialog cannot be cancelled, so its button, which opens the store listing
                    // and finishes the activity through DialogClickListener kind 0, is the only
                    // way out.
                    MaterialAlertDialogBuilder(activity).setMessage(R.string.an_error_has_occurred)
                        .setPositiveButton(R.string.dismiss, DialogClickListener(activity, 0))
                        .setCancelable(false).show()
                }
            }
            else -> {
                val shouldLogout = source as Boolean
                if (shouldLogout) {
                    activity.navigateToLogin()
                    Snackbar.make(activity.binding.rootLayout, "${activity.getString(R.string.your_login_session_is_end)}, ${activity.getString(R.string.please_login_again)}", Snackbar.LENGTH_LONG).show()
                }
            }
        }
    }
}
