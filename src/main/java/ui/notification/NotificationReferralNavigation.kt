/*
 * Loads the activity behind a notification and, when it is a referral, navigates from the
 * notification screen to the referral list.
 */
package ui.notification

import androidx.navigation.fragment.findNavController
import app.notification.NotificationItem
import com.obvadex.R
import com.obvadex.restful.pojo.Notification
import com.obvadex.restful.pojo.result.Result
import com.obvadex.restful.retrofit.GeneralGetResponse
import com.obvadex.ui.main.notification.NotificationFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class NotificationReferralNavigation(
    private val fragment: NotificationFragment,
    private val notification: NotificationItem
) {
    suspend operator fun invoke() {
        // Only the fetch runs on Dispatchers.IO. Navigation continues in the caller's context.
        val result = withContext(Dispatchers.IO) {
            FetchNotificationActivity(notification)()
        }

        // Anything other than a Success, including an error, is ignored, so a failed fetch leaves
        // the user where they are.
        when (result) {
            is Result.Success -> (result.data as GeneralGetResponse?)?.let {
                when (val notification = it.data as Notification?) {
                    null -> {}
                    else -> {
                        // Navigation happens only when the response, notification, message and
                        // properties are all non-null and the type equals "referrals".
                        // NavController calls belong on the main thread, so callers should invoke
                        // this from a main-thread scope.
                        if (notification.message?.properties?.type == "referrals") fragment.findNavController()
                            .navigate(R.id.action_notification_to_referral_list)
                    }
                }
            }

            else -> {}
        }
    }
}
