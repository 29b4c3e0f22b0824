package ui.notification

import app.notification.NotificationItem

/** Click on a notification row: a name (the creator's, or an id) and the row's item. */
typealias NotificationClickAction = (String, NotificationItem) -> Unit
