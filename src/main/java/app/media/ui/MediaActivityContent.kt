package app.media.ui

import androidx.compose.runtime.Composable
import app.media.view.MediaView
import app.theme.AppTheme
import com.obvadex.ui.common.media.MediaActivity

/** Variant 0 shows the media screen; any other variant shows variant 0 inside the theme. */
@Composable
fun MediaActivityContent(activity: MediaActivity, variant: Int) {
    when (variant) {
        0 -> MediaView(
            viewModel = activity.viewModel,
            onStart = activity::lockRotation
        )
        else -> AppTheme(false) {
            MediaActivityContent(activity, 0)
        }
    }
}
