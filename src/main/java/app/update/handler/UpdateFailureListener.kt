package app.update.handler

import android.widget.Toast
import app.tracking.AnalyticsTracker
import com.google.android.gms.tasks.OnFailureListener
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.MainActivity
import com.obvadex.R
import updater.AppUpdater

/**
 * A failed update-info request is handled like ActivityObserver's catch block: recorded, a toast
 * when a newer version is known, then the session is refreshed.
 */
class UpdateFailureListener(
    private val updater: AppUpdater,
    private val hasNewerVersion: Boolean,
) : OnFailureListener {
    override fun onFailure(e: Exception) {
        FirebaseCrashlytics.getInstance().recordException(e)
        val mainActivity = (updater.tracker as AnalyticsTracker).activity as MainActivity
        if (hasNewerVersion) {
            Toast.makeText(mainActivity, R.string.an_error_has_occurred, Toast.LENGTH_LONG).show()
        }
        mainActivity.refreshSession()
    }
}
