package app.explore.mediainput

import androidx.compose.runtime.Composable
import app.media.audio.AppUpdater

/**
 * Keeps the arguments so videoPreview can run as a composable lambda.
 */
class PlayerScreenRecomposer(
    private val state: AppUpdater,
    private val item: u5.c_2,
    private val enabled: Boolean,
    private val onClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        videoPreview(state, item, enabled, onClick)
    }
}
