/*
 * Supplies a RowScope content lambda that draws the recording-send vector icon.
 */
package app.campaign.recording

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource

internal class RecordButtonLambda1 {

    @Composable
    fun invoke(rowScope: RowScope) {
        // With a null content description, accessibility services get no label for this icon.
        Icon(
            ImageVector.vectorResource(com.obvadex.R.drawable.ic_recording_send),
            null
        )
    }

    companion object {
        val instance: @Composable RowScope.() -> Unit = { RecordButtonLambda1().invoke(this) }
    }
}
