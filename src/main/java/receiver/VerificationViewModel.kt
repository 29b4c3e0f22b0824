package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.obvadex.MainActivity
import com.obvadex.R
import com.obvadex.core.util.manager.SharedPreferencesManager
import com.obvadex.ui.user.RegisterPhoneVerifyFragment

/**
 * Merged broadcast receiver. Kind 2 is MainActivity's local "pushed_message" receiver: it shows or
 * removes the notification badge as onCreate does. Kind 6 is the SMS code screen's SMS Retriever
 * receiver: a retrieved message comes with a consent intent, launched so the user may share it.
 */
class VerificationViewModel(private val target: Any, private val kind: Int) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        when (kind) {
            6 -> {
                val extras = intent.extras ?: return
                val status = extras.get(SmsRetriever.EXTRA_STATUS) as Status?
                if (status?.statusCode == CommonStatusCodes.SUCCESS) {
                    val consentIntent = extras.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT) ?: return
                    (target as RegisterPhoneVerifyFragment).activityLauncher.launch(consentIntent)
                }
            }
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
