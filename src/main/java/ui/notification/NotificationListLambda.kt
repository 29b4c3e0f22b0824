package ui.notification

import androidx.compose.foundation.lazy.LazyListScope
import com.obvadex.restful.pojo.Notification
import kotlin.jvm.internal.Lambda

// Kind 0 fills a list with placeholder rows, any other kind maps a notification to its id.
class NotificationListLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {

    /**
     * Kind 0 always emits 20 placeholder rows, whatever the data. Other kinds expect a
     * Notification.
     */
    override fun invoke(p1: Any?): Any? {
        return if (kind != 0) {
            (p1 as Notification).id
        } else {
            (p1 as LazyListScope).items(
                20,
                null,
                { null },
                NotificationItemLambda.instance
            )
            Unit
        }
    }

    /**
     * Neither lambda captures state, so one shared instance per kind is enough.
     */
    companion object {
        @JvmField
        val listContent = NotificationListLambda(1, 0)

        @JvmField
        val idSelector = NotificationListLambda(1, 1)
    }
}
