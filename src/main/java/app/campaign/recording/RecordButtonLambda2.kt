package app.campaign.recording

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.widgets.LoadingIndicator

/**
 * Row content made of a single loading indicator; one shared instance serves all callers.
 */
internal class RecordButtonLambda2 : Function3<RowScope, Composer, Int, Unit> {

    override fun invoke(rowScope: RowScope, composer: Composer, i: Int) {
        LoadingIndicator(0L, 0f)
    }

    companion object {
        val instance = RecordButtonLambda2()
    }
}
