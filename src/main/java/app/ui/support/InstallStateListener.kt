/*
 * Handles Play Core install-state updates for an AppUpdater. For error codes -2 to -7, -9, -10 or
 * -100, it unregisters the owner's listener, shows an update-download error dialog on the
 * MainActivity and logs the code to Crashlytics. Every update, whatever its code, ends by passing
 * the install status to the owner's handleInstallResult.
 */
package app.ui.support

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.MainActivity
import com.obvadex.R
import updater.AppUpdater

class InstallStateListener(private val owner: AppUpdater) : InstallStateUpdatedListener {
    override fun onStateUpdate(update: InstallState) {
        val installState = update
        val installErrorCode = installState.installErrorCode()
        // Listed error codes: stop listening and show an error dialog
        if (installErrorCode != -100 && installErrorCode != -10 && installErrorCode != -9) {
            // Codes reaching here are not -100, -10 or -9. Of these, only -2 through -7 take the
            // error path, while 0, -1, -8 and any others just forward the status.
            when (installErrorCode) {
                -7, -6, -5, -4, -3, -2 -> {
                    // The cast requires owner.installStateListener to be an InstallStateListener,
                    // and appUpdateManager must be non-null, or this throws.
                    owner.appUpdateManager!!.unregisterListener(owner.installStateListener as InstallStateListener)
                    MaterialAlertDialogBuilder(owner.activity as MainActivity)
                        .setTitle(R.string.update_download_error_title)
                        .setPositiveButton(R.string.ok_button, null)
                        .show()
                    FirebaseCrashlytics.getInstance().log("E/TAG: InstallErrorCode: $installErrorCode")
                    // The status is forwarded even after an error, so handleInstallResult still
                    // sees this update.
                    owner.handleInstallResult(installState.installStatus())
                }
                else -> owner.handleInstallResult(installState.installStatus())
            }
        } else {
            owner.appUpdateManager!!.unregisterListener(owner.installStateListener as InstallStateListener)
            MaterialAlertDialogBuilder(owner.activity as MainActivity)
                .setTitle(R.string.update_download_error_title)
                .setPositiveButton(R.string.ok_button, null)
                .show()
            FirebaseCrashlytics.getInstance().log("E/TAG: InstallErrorCode: $installErrorCode")
            owner.handleInstallResult(installState.installStatus())
        }
    }
}
