package app.ui.support

import app.media.audio.AppUpdater
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.play.core.install.zza
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.MainActivity
import com.obvadex.R

/**
 * Receives install-state updates; on the listed codes it unregisters itself, shows an error dialog
 * and logs the code.
 */
class InstallStateListener(private val owner: AppUpdater) : r3.a_2 {
    override fun onStateUpdate(update: Any?) {
        val installState = update as zza
        val installErrorCode = installState.d
        // Listed error codes: stop listening and show an error dialog
        if (installErrorCode != -100 && installErrorCode != -10 && installErrorCode != -9) {
            when (installErrorCode) {
                -7, -6, -5, -4, -3, -2 -> {
                    // Unregistering here means no further updates reach this listener after the
                    // error.
                    owner.appUpdateManager!!.c(owner.installStateListener as InstallStateListener?)
                    MaterialAlertDialogBuilder(owner.activity as MainActivity)
                        .setTitle(R.string.update_download_error_title)
                        .setPositiveButton(R.string.ok_button, null)
                        .show()
                    FirebaseCrashlytics.getInstance().log("E/TAG: InstallErrorCode: $installErrorCode")
                    owner.handleInstallResult(installState.a)
                }
                else -> owner.handleInstallResult(installState.a)
            }
        } else {
            owner.appUpdateManager!!.c(owner.installStateListener as InstallStateListener?)
            MaterialAlertDialogBuilder(owner.activity as MainActivity)
                .setTitle(R.string.update_download_error_title)
                .setPositiveButton(R.string.ok_button, null)
                .show()
            FirebaseCrashlytics.getInstance().log("E/TAG: InstallErrorCode: $installErrorCode")
            owner.handleInstallResult(installState.a)
        }
    }
}
