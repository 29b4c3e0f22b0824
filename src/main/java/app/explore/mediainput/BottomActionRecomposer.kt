/*
 * Wraps an UploadAgainButton call as a restartable (Composer, Int) lambda, so the composer can
 * replay it with the stored modifier and enabled flag.
 */
package app.explore.mediainput

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.explore.campaign.composeWith

class BottomActionRecomposer : (Composer, Int) -> Unit {
    private val enabled : Boolean;
    private val modifier: Modifier;
    private val changedFlags: Int;
    private val flags: Int;

    constructor(modifier: Modifier, enabled: Boolean, changedFlags: Int, flags: Int) {
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    override fun invoke(composer: Composer, changed: Int) {
        // changedFlags or 1 forces the lowest bit on, so 6 becomes 7, and the incoming changed
        // argument is not used.
        composeWith(composer, changedFlags or 1) { UploadAgainButton(
            modifier = modifier,
            enabled = enabled
        )
        }
    }



}
