/*
 * Item content for a lazy list that draws the same placeholder for every index, with one shared
 * instance kept in the companion.
 */
package ui.notification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class NotificationItemLambda : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, id: Int) {
        ItemPlaceHolder()
    }

    companion object {
        val instance = NotificationItemLambda()
    }
}
