/*
 * Draws a notification's image so that it fills the available space. The image is loaded through
 * CommonUtils.loadImage from item.image, and its current value is read. While that value is null,
 * an empty Spacer of the same size holds the area. Once a bitmap is available, it replaces the
 * Spacer, scaled and cropped.
 */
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
import app.util.CommonUtils

class NotificationItemContent(
    val item: NotificationItem,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val bitmap = CommonUtils.loadImage(item.image, null).value
        if (bitmap == null) {
            Spacer(modifier = Modifier.fillMaxSize())
        } else {
            Image(
                modifier = Modifier.fillMaxSize(),
                bitmap = bitmap.asImageBitmap(),
                contentScale = ContentScale.Crop,
                contentDescription = null
            )
        }
    }
}
