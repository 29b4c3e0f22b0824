package app.media.ui

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.media.view.CameraEvent
import com.obvadex.ui.common.media.MediaActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull

/** Handles a [CameraEvent] emitted by the activity's view model. */
suspend fun StateCollector(state: CameraEvent, activity: MediaActivity) {
    when (state) {
        CameraEvent.Close -> {
            // Close and OnError both end the activity with result 0.
            activity.setResult(0)
            activity.finish()
        }
        CameraEvent.Recorded -> {
            // This suspends while outputUri stays active; the next event from ViewModelCollector
            // cancels it.
            activity.viewModel.outputUri.filterNotNull().collectLatest(collectResult(activity))
        }
        CameraEvent.OnError -> {
            activity.setResult(0)
            activity.finish()
        }
        CameraEvent.TakenPhoto -> {
            activity.viewModel.outputUri.filterNotNull().collectLatest(collectMediaState(activity))
        }
        else -> Unit
    }
}

/** Returns the recorded video's uri to the caller (extras "uri" and "type" = "video") and finishes. */
fun collectResult(activity: MediaActivity): suspend (Uri) -> Unit = { uri -> finishWith(activity, uri, "video") }

/** Returns the taken photo's uri to the caller (extras "uri" and "type" = "photo") and finishes. */
fun collectMediaState(activity: MediaActivity): suspend (Uri) -> Unit = { uri -> finishWith(activity, uri, "photo") }

private fun finishWith(activity: MediaActivity, uri: Uri, type: String) {
    activity.setResult(Activity.RESULT_OK, Intent().putExtra("uri", uri).putExtra("type", type))
    activity.finish()
}
