/*
 * A composable lambda that forwards its stored modifier and colour value to TimerLabel.
 */
package app.media.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class TimerLabelWrapper(
    private val modifier: Modifier,
    private val color: Long
) : @Composable () -> Unit {
  @Composable
  override fun invoke() {
    TimerLabel(modifier, color)
  }
}
