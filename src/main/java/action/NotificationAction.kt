package action

/** A notification row's action, already bound to its item. */
typealias NotificationAction = () -> Unit
