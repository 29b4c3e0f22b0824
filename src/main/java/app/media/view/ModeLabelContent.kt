/*
 * Draws a ProgressIndicator centred in the given box scope, showing the progress fraction together
 * with a label chosen from that fraction.
 */
package app.media.view

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.obvadex.R

internal class ModeLabelContent(
    private val boxScope: BoxScope,
    private val fraction: Float
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // A fraction of exactly 0f shows the press-to-record prompt, while any other value, for
    // example 0.25f, shows the recording-progress string.
    ProgressIndicator(
        modifier = with(boxScope) { Modifier.align(Alignment.Center) },
        progress = fraction,
        text = stringResource(
            if (fraction == 0f)
              R.string.press_to_record
            else
              R.string.recording_progress
        )
    )
  }
}
