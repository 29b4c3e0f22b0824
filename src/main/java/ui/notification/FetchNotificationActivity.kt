/*
 * Wraps one suspend call that loads the activity for a notification by its id from
 * NotificationActivityRepository.
 */
package ui.notification

import app.notification.NotificationItem
import com.obvadex.core.repository.NotificationActivityRepository

class FetchNotificationActivity(private val notification: NotificationItem) {
    suspend operator fun invoke() = NotificationActivityRepository.getActivity(notification.id)
}
