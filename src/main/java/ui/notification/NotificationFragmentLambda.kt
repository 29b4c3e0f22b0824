/*
 * Adapts the notification fragment for Compose. As a two-argument callback it forwards a clicked
 * item to the fragment. As a composable it renders NotificationList with the fragment's viewModel
 * and such a callback.
 */
package ui.notification

import androidx.compose.runtime.Composable
import app.notification.NotificationItem
import answer.voice.ItemActions
import com.obvadex.ui.main.notification.NotificationFragment

class NotificationFragmentLambda(private val fragment: NotificationFragment) : (String, NotificationItem) -> Unit {
    override operator fun invoke(id: String, message: NotificationItem) {
        fragment.onNotificationClick(message)
    }

    @Composable
    operator fun invoke() {
        NotificationList(fragment.viewModel, NotificationFragmentLambda(fragment), ItemActions(fragment, 8))
    }
}
