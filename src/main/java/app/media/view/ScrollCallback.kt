package app.media.view

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.unit.Velocity
import kotlin.math.abs

/**
 * Nested scroll of the mode selection bar: once a fling has settled, the mode of the item nearest
 * the bar's centre becomes the capture type (the list's first item is the leading spacer).
 */
class ScrollCallback(private val state: LazyListState, private val viewModel: CameraViewModel) : NestedScrollConnection {
    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
        val info = state.layoutInfo
        val center = (info.viewportStartOffset + info.viewportEndOffset) / 2
        val nearest = info.visibleItemsInfo.minByOrNull { abs(it.offset + it.size / 2 - center) }
        (nearest?.let { viewModel.items.value.getOrNull(it.index - 1) } as? CaptureMode)?.let { viewModel.setType(it) }
        return Velocity.Zero
    }
}
