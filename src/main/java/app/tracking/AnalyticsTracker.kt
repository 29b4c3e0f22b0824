package app.tracking

import com.obvadex.MainActivity

/**
 * Merged callback class (not the analytics tracker, which is analytics.AnalyticsTracker). Kind 15
 * is MainActivity's AppUpdater tracker: it refreshes the session once the update check is done.
 */
class AnalyticsTracker(val activity: Any?, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            else -> (activity as MainActivity).refreshSession()
        }
    }
}
