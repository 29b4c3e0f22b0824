package updater

import android.app.Activity
import android.view.View
import app.ui.support.InstallStateListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.InstallStatus
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R

/**
 * Flexible in-app update over Play's AppUpdateManager. ActivityObserver creates the manager,
 * registers installStateListener and requests the update info; tracker is the callback that
 * refreshes the session once the update check is done.
 */
class AppUpdater(val activity: Activity, val tracker: () -> Unit) {
    var appUpdateManager: AppUpdateManager? = null
    val installStateListener = InstallStateListener(this)

    /** Completion of the update-info request: records the version Play offers. */
    fun handleTaskResult(availableVersionCode: Int) {
        FirebaseCrashlytics.getInstance().log("I/TAG: availableVersionCode: $availableVersionCode")
    }

    /**
     * Once the update is downloaded the user is offered a restart, which completes the install.
     * An installed update ends the listening.
     */
    fun handleInstallResult(installStatus: Int) {
        if (installStatus == InstallStatus.DOWNLOADED) {
            Snackbar.make(activity.findViewById<View>(R.id.rootLayout), R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.restart) { appUpdateManager?.completeUpdate() }
                .show()
        } else if (installStatus == InstallStatus.INSTALLED) {
            appUpdateManager?.unregisterListener(installStateListener)
        }
    }
}
