/*
 * Handles a camera permission result: kind 0 clears the flag and sends a camera or picker event to
 * the view, and any other kind sets the flag on grant or asks the user to watch a video on denial.
 */
package app.campaign.recording

import androidx.compose.runtime.MutableState
import app.input.MediaInputEvent
import com.obvadex.ui.main.explore.campaign.view.MediaInputQuestionView

/**
 * Boolean callback that updates the given flag and forwards the resulting
 * MediaInputEvent to the view's onEvent.
 */
internal class CameraPermissionLambda(
    private val view: MediaInputQuestionView,
    private val permissionFlag: MutableState<Boolean>,
    private val kind: Int
) : Function1<Boolean, Unit> {

    override fun invoke(granted: Boolean) {
        // The flag is reset whether or not permission was granted, and no event is sent when
        // getOnEvent() returns null.
        if (kind == 0) {
            permissionFlag.value = false
            val action = if (granted) MediaInputEvent.OnOpenCamera else MediaInputEvent.OnOpenPickerOnly
            view.getOnEvent()?.invoke(action)
        } else {
            // A grant sends no event, and a denial leaves the flag unchanged.
            if (granted) {
                    permissionFlag.value = true
            } else {
                view.getOnEvent()?.invoke(MediaInputEvent.OnAskUserToWatchVideo)
            }
        }
    }
}
