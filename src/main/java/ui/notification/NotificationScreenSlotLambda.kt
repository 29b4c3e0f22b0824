/*
 * Supplies the title and the top-bar slots of the notification screen as reusable composable
 * objects.
 */
package ui.notification

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.obvadex.R

// Slot 0 is the title text, any other index is the top bar showing that title.
class NotificationScreenSlotLambda(private val slotIndex: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (slotIndex) {
            // onSurface keeps the title readable on the surface-coloured, flat top bar that hosts
            // it.
            0 -> Text(stringResource(R.string.notifications), color = MaterialTheme.colors.onSurface)
            else -> TopAppBar(backgroundColor = MaterialTheme.colors.surface, elevation = 0.dp, title = { titleSlot() })
        }
    }

    companion object {
        /**
         * topBarSlot draws titleSlot through its title lambda, so both show the same localized
         * string.
         */
        val titleSlot = NotificationScreenSlotLambda(0)
        val topBarSlot = NotificationScreenSlotLambda(1)
    }
}
