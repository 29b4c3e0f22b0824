package app.explore.mediainput

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import media.PreviewPlayer
import model.MediaInput

/**
 * Reruns MediaInputQuestionMediaPreview with the captured arguments. Only player, modifier,
 * question, isReadOnly, enabled and onToggle reach the call.
 */
class MediaInputRecomposer : (Composer, Int) -> Unit {


    val player: PreviewPlayer;
    val modifier : Modifier;
    val question : MediaInput;
    val isReadOnly : Boolean;
    val enabled : Boolean;
    val onToggle : (Boolean) -> Unit;
    private val changedFlags: Int;
    private val branch : Int;
    constructor(player: PreviewPlayer, modifier: Modifier,
                question: MediaInput, isReadOnly: Boolean, enabled : Boolean,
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
     * The incoming composer and changed values are not forwarded, so the preview composes from the
     * stored fields alone.
     */
    override fun invoke(composer: Composer, changed: Int) {
        MediaInputQuestionMediaPreview(
            player = player,
            modifier = modifier,
            question = question,
            isReadOnly = isReadOnly,
            enabled = enabled,
            onToggle = onToggle
        )
    }
}
