/*
 * Replays an UploadButton call as a restartable (Composer, Int) lambda, passing the stored checked
 * value as enabled and forcing the lowest bit of changedFlags on.
 */
package app.explore.mediainput

import androidx.compose.runtime.Composer
import app.explore.campaign.composeWith

class ToggleRecomposer : (Composer, Int) -> Unit {

    private val checked : Boolean;
    private val changedFlags: Int;

    constructor(checked: Boolean, changedFlags: Int) {
        this.checked = checked;
        this.changedFlags = changedFlags;
    }

    override fun invoke(composer: Composer, changed: Int) {
        composeWith(composer, changedFlags or 1) { UploadButton(enabled = checked) }
    }


}
