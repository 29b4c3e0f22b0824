/*
 * Picks the preview body for uploaded media by its type. An image loads the given uri full-size,
 * with an upload-again button overlaid until the answer is complete. A video is handed to
 * VideoPreview, and any other type composes nothing. Unlike the recomposers that set the lowest
 * bit, this one forwards the incoming changed value to composeWith unchanged.
 */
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
import app.explore.campaign.composeWith
import app.viewmodel.MediaInputViewModel
import media.MediaSource
import media.MediaType

class MediaPreviewContent : (Composer, Int) -> Unit {

    private val question : MediaSource;
    private val uri: Uri;
    private val player : MediaInputViewModel;
    private val isComplete : Boolean;
    private val onToggle : (Boolean) -> Unit;
    private val enabled : Boolean;

    constructor(question: MediaSource, uri: Uri, player: MediaInputViewModel, isComplete: Boolean,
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
        // question.type decides the branch, and only the image branch reads uri, so a video gets
        // its source from question alone.
        composeWith(composer, changed) { when (question.type) {
            MediaType.IMAGE -> {
                // The image is gated on uri.path being non-null, and it loads that uri.
                if (uri.path != null) {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                    ) {
                        // Load failures go to RecordExceptionHandler. The Box and overlay still
                        // compose, so the button can appear over an empty area.
                        AsyncImage(
                            model = uri,
                            contentDescription = null,
                            modifier = Modifier
                                .fillMaxSize(),
                            onError = RecordExceptionHandler
                        )
                        // Once isComplete is true the overlay is left out entirely rather than
                        // shown disabled.
                        if (!isComplete) {
                            UploadAgainButton(
                                modifier = Modifier
                                    .align(Alignment.BottomCenter)
                                    .clickable(
                                        onClick = remember(onToggle, enabled) {
                                            // remember keyed on onToggle and enabled keeps the
                                            // same click lambda across recompositions until either
                                            // changes, so a click calls onToggle(enabled) with the
                                            // current pair.
                                            BooleanCallbackInvoker(onToggle, enabled)
                                        }
                                    ),
                                enabled = enabled
                            )
                        }
                    }
                }
            }

            MediaType.VIDEO -> {
                // Here isComplete feeds isConfirmButtonEnabled, and a remember slot separate from
                // the image branch supplies the click handler.
                VideoPreview(
                    viewModel = player,
                    uploadedMediaFile = question,
                    isConfirmButtonEnabled = isComplete,
                    onClick = remember(onToggle, enabled) {
                        BooleanCallbackInvoker(onToggle, enabled)
                    }
                )
            }

            else -> {}
        }
        }
    }
}
