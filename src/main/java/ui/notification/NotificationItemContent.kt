package ui.notification

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import app.notification.NotificationItem
import extensions.Extensions
import kotlin.jvm.internal.Lambda

/**
 * Draws a notification's image to fill its slot.
 */
class NotificationItemContent(
    val item: NotificationItem,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    @Composable
    override fun invoke(composer: Composer, changed: Int) {
        // While the loaded value is null, a Spacer of the same size holds the space so the layout
        // does not shift.
        val bitmap = Extensions.loadImage(item.image, null, composer, 0, 2).value as Bitmap?
        if (bitmap == null) {
            Spacer(modifier = Modifier.fillMaxSize())
        } else {
            // Crop fills the whole area and trims the image edges instead of letterboxing.
            Image(
                modifier = Modifier.fillMaxSize(),
                bitmap = bitmap.asImageBitmap(),
                contentScale = ContentScale.Crop,
                contentDescription = null
            )
        }
    }
}
