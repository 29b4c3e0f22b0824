package ui.notification

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class NotificationItemLambda : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun LazyItemScope.invoke(id: Int) {
        // The id is ignored, so every row shows the same placeholder.
        NotificationItemPlaceHolder()
    }

    companion object {
        val instance = NotificationItemLambda()
    }
}
