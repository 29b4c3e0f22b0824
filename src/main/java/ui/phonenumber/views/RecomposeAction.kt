package ui.phonenumber.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.player.AppLoadingView
import app.campaign.recording.StartRecordButton

class RecomposeAction(
    private val modifier: Modifier,
    private val changedFlags: Int,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        // Kind 0 shows the info mark and 1 the loading view. Any other value falls through to
        // StartRecordButton.
        when (kind) {
            0 -> InfoView(modifier)
            1 -> AppLoadingView(modifier)
            else -> StartRecordButton(modifier)
        }
    }
}
