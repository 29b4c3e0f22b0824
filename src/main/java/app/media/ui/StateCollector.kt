package app.media.ui

import app.flow.FlowOperator
import app.media.view.MediaState
import com.obvadex.ui.common.media.MediaActivity
import kotlinx.coroutines.flow.collectLatest

/** Handles a [MediaState] emitted by the activity's view model. */
suspend fun StateCollector(state: MediaState, activity: MediaActivity) {
    when (state) {
        MediaState.VideoRequest -> {
            // VideoRequest and Pop both end the activity with result 0.
            activity.setResult(0)
            activity.finish()
        }
        MediaState.VideoResult -> {
            // This suspends while mediaFlow stays active; the next event from ViewModelCollector
            // cancels it.
            FlowOperator(activity.viewModel.mediaFlow, 3).collectLatest(collectResult(activity))
        }
        MediaState.Pop -> {
            activity.setResult(0)
            activity.finish()
        }
        MediaState.ImageEdit -> {
            FlowOperator(activity.viewModel.mediaFlow, 3).collectLatest(collectMediaState(activity))
        }
        else -> Unit
    }
}
