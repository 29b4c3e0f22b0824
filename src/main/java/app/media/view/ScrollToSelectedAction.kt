/*
 * Scrolls the mode list to the chosen mode and then sets that mode on the controller; nothing
 * happens if the mode is not in items.
 */
package app.media.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ScrollToSelectedAction(
    private val items: List<CaptureMode>,
    private val mode: CaptureMode,
    private val density: Density,
    private val scope: CoroutineScope,
    private val offsetDp: Float,
    private val listState: LazyListState,
    private val controller: CameraViewModel
) : () -> Unit {
  override fun invoke() {
    val itemIndex = items.indexOf(mode)
    if (itemIndex != -1) {
      // It scrolls to item 0 with a pixel offset of index times the item width. For example, index
      // 2 with 60 dp at density 2 gives 240 px, and setType runs only after the scroll completes.
      val offset = with(density) { offsetDp.dp.toPx() }.toInt()
      scope.launch {
        listState.scrollToItem(0, itemIndex * offset)
        controller.setType(mode)
      }
    }
  }
}
