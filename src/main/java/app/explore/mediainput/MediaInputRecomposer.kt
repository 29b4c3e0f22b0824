/*
 * Captures the arguments of a MediaInputQuestionMediaPreview call so the composer can re-run it as
 * a restartable (Composer, Int) lambda. Each invocation replays the same stored values through
 * composeWith.
 */
package app.explore.mediainput

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.explore.campaign.composeWith
import app.viewmodel.MediaInputViewModel
import media.MediaSource

class MediaInputRecomposer : (Composer, Int) -> Unit {


    /**
     * These captured arguments are public read-only values, fixed at construction.
     */
    val player: MediaInputViewModel;
    val modifier : Modifier;
    val question : MediaSource;
    val isReadOnly : Boolean;
    val enabled : Boolean;
    val onToggle : (Boolean) -> Unit;
    private val changedFlags: Int;
    private val branch : Int;
    constructor(player: MediaInputViewModel, modifier: Modifier,
                question: MediaSource, isReadOnly: Boolean, enabled : Boolean,
                onToggle : (Boolean) -> Unit, changedFlags : Int, branch: Int) {
        this.player = player;
        this.modifier = modifier;
        this.question = question;
        this.isReadOnly = isReadOnly;
        this.enabled = enabled;
        this.onToggle = onToggle;
        this.changedFlags = changedFlags;
        this.branch = branch;

    }

    /**
     * The incoming changed value is not forwarded, so the preview composes from the
     * stored fields alone.
     */
    override fun invoke(composer: Composer, changed: Int) {
        // changedFlags or 1 forces the lowest bit on, so 4 becomes 5.
        composeWith(composer, changedFlags or 1) {
        // The stored fields go in under different parameter names: isReadOnly becomes
        // isConfirmButtonEnabled, enabled becomes isAnswerComplete and onToggle becomes
        // onOpenSettings.
        MediaInputQuestionMediaPreview(
            viewModel = player,
            modifier = modifier,
            uploadedMediaFile = question,
            isConfirmButtonEnabled = isReadOnly,
            isAnswerComplete = enabled,
            onOpenSettings = onToggle
        )
        }
    }
}
