/*
 * A composable function object that renders VideoPreview with the view model, media source,
 * enabled flag and click callback it was built with.
 */
package app.explore.mediainput

import androidx.compose.runtime.Composable
import app.viewmodel.MediaInputViewModel
import media.MediaSource

class PlayerScreenRecomposer(
    private val state: MediaInputViewModel,
    private val item: MediaSource,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VideoPreview(state, item, enabled, onClick)
    }
}
