package actions

import answer.voice.NotificationCallback
import app.notification.NotificationItem

/** A callback bound to one item; kind 5: a notification row's action calls [callback] with [item]. */
class BoundItemAction(private val kind: Int, private val callback: NotificationCallback, private val item: NotificationItem) : () -> Unit {
    override fun invoke() {
        when (kind) {
            5 -> callback(item)
            else -> throw IllegalArgumentException("BoundItemAction kind $kind")
        }
    }
}
