/*
 * Feeds each view model event to StateCollector, cancelling the previous event's handling.
 */
package app.media.ui

import com.obvadex.ui.common.media.MediaActivity
import kotlinx.coroutines.flow.collectLatest

suspend fun ViewModelCollector(activity: MediaActivity) {
    activity.viewModel.events.collectLatest { state -> StateCollector(state, activity) }
}
