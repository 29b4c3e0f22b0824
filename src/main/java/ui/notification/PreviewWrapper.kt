package ui.notification

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

/**
 * Draws the notification placeholder, passing the caller's changed bits through.
 */
class PreviewWrapper(val changedBits: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // Bit 0 of the changed mask is set, so this call is recomposed instead of skipped.
        NotificationItemPlaceHolder(
            composer,
            updateChangedFlags(changedBits or 1)
        )
    }
}
