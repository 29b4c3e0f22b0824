/*
 * Supplies a RowScope content lambda that shows LoadingIndicator; each composition creates a new
 * RecordButtonLambda2 and calls it.
 */
package app.campaign.recording

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.widgets.LoadingIndicator

internal class RecordButtonLambda2 {

    @Composable
    fun invoke(rowScope: RowScope) {
        LoadingIndicator()
    }

    companion object {
        val instance: @Composable RowScope.() -> Unit = { RecordButtonLambda2().invoke(this) }
    }
}
