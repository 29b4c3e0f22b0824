/*
 * Builds a uCrop request that writes to a freshly created crop Uri, with the toolbar and status
 * bar colored from the theme's colorPrimary.
 */
package app.media

import image.createCropUri
import android.content.Context
import android.graphics.Color
import android.net.Uri
import android.util.TypedValue
import com.yalantis.ucrop.UCrop

object CropHelper {

    @JvmStatic
    fun createCrop(context: Context, uri: Uri): UCrop {
        val destination = createCropUri(context)

        // Theme color used for the status bar and the toolbar
        val currentTheme = TypedValue()
        // resolveRefs is true, so a reference to a color resource is followed, and data then holds
        // the color value.
        context.theme.resolveAttribute(com.obvadex.R.attr.colorPrimary, currentTheme, true)
        val primaryTypeColor = currentTheme.data

        val uCropConfig = UCrop.Options()
        uCropConfig.setStatusBarColor(primaryTypeColor)
        uCropConfig.setToolbarColor(primaryTypeColor)
        uCropConfig.setToolbarWidgetColor(Color.WHITE)
        uCropConfig.setHideBottomControls(true)
        uCropConfig.setFreeStyleCropEnabled(true)

        // 0.5625 to 1 is a 9:16 portrait ratio, and the output is capped at 1080 pixels on each
        // side.
        return UCrop.of(uri, destination)
            .withAspectRatio(0.5625f, 1f)
            .withMaxResultSize(1080, 1080)
            .withOptions(uCropConfig)
    }

}
