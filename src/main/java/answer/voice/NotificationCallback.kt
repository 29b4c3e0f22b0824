package answer.voice

import app.notification.NotificationItem

/** Handler of a notification row's item (the notification screen's ItemActions). */
typealias NotificationCallback = (NotificationItem) -> Unit
