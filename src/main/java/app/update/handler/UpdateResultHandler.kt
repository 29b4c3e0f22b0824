package app.update.handler

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import updater.AppUpdater

/**
 * Receives the AppUpdateInfo (through MultiCallback kind 8). Only kind 1 exists: when a newer
 * version is known and Play offers a flexible update, the update flow starts. Either way the
 * session is refreshed through the updater's tracker: a flexible update, declined or
 * downloading, lets the app go on.
 */
class UpdateResultHandler(
    private val kind: Int,
    private val hasNewerVersion: Boolean,
    private val updater: AppUpdater,
) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val info = input as AppUpdateInfo
        if (hasNewerVersion && info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
            && info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)) {
            updater.appUpdateManager!!.startUpdateFlowForResult(
                info, updater.activity, AppUpdateOptions.defaultOptions(AppUpdateType.FLEXIBLE), UPDATE_REQUEST_CODE
            )
        }
        updater.tracker()
    }

    companion object {
        const val UPDATE_REQUEST_CODE = 1040
    }
}
