/*
 * Chooses a composable by kind: 0 draws a ProgressIndicator with content as its text, and any
 * other value draws a RecordingButton.
 */
package app.media.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.campaign.recording.RecordingButton

internal class ModeLabelWrapper(
    private val kind: Int,
    private val modifier: Modifier,
    private val size: Float,
    private val content: Any
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    // If content has the wrong type for its kind, the cast fails during composition.
    when (kind) {
      0 -> ProgressIndicator(modifier, size, content as String)
      else -> RecordingButton(modifier, size, content as () -> Unit)
    }
  }
}
