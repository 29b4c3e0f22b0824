package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.obvadex.MainActivity
import com.obvadex.R
import com.obvadex.core.util.manager.SharedPreferencesManager

/**
 * Merged broadcast receiver. Kind 2 is MainActivity's local "pushed_message" receiver: it shows or
 * removes the notification badge as onCreate does.
 */
class VerificationViewModel(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            else -> {
                val activity = target as MainActivity
                if (SharedPreferencesManager.getNotificationReceived(activity)) {
                    activity.binding.bottomNavigation.getOrCreateBadge(R.id.notifyIcon)
                } else {
                    activity.binding.bottomNavigation.removeBadge(R.id.notifyIcon)
                }
            }
        }
    }
}
