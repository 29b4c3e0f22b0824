package app.explore.mediainput

import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import coil.compose.AsyncImage
import media.PreviewPlayer
import model.MediaInput

/**
 * Renders the preview for one media question. Only image and video kinds draw anything, and other
 * kinds leave the slot empty.
 */
class MediaPreviewContent : (Composer, Int) -> Unit {

    private val question : MediaInput;
    private val uri: Uri;
    private val player : PreviewPlayer;
    private val isComplete : Boolean;
    private val onToggle : (Boolean) -> Unit;
    private val enabled : Boolean;

    constructor(question: MediaInput, uri: Uri, player: PreviewPlayer, isComplete: Boolean,
                onToggle : (Boolean) -> Unit,  enabled : Boolean
    ) {
        this.question = question;
        this.uri = uri;
        this.player = player;
        this.isComplete = isComplete;
        this.onToggle = onToggle;
        this.enabled = enabled;
    }
    override fun invoke(composer: Composer, changed: Int) {
        when (question.mediaType) {
            FormQuestionKind.IMAGE_VOTING -> {
                // The image is gated on uri.path being non-null, but it loads question.source, not
                // uri.
                if (uri.path != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // Load failures go to Crashlytics instead of being dropped.
                        AsyncImage(
                            model = question.source,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize(),
                            onError = RecordExceptionHandler
                        )
                        // The upload-again button shows only while the input is incomplete.
                        if (!isComplete) {
                            uploadAgainButton(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .clickable(
                                        onClick = remember(onToggle, enabled) {
                                            // Keyed on onToggle and enabled, so the click handler
                                            // keeps its identity across recompositions. A click
                                            // calls onToggle(enabled), passing the current value,
                                            // not its negation.
                                            BooleanCallbackInvoker(onToggle, enabled)
                                        }
                                    ),
                                enabled = enabled
                            )
                        }
                    }
                }
            }

            FormQuestionKind.VIDEO_VOTING -> {
                videoPreview(
                    player = player,
                    question = question,
                    isComplete = isComplete,
                    onToggle = remember(onToggle, enabled) {
                        // Same keyed invoker as the image branch, so the video preview toggles
                        // with the current enabled value.
                        BooleanCallbackInvoker(onToggle, enabled)
                    }
                )
            }

            else -> {}
        }
    }
}
