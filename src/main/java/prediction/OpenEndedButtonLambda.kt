/*
 * Supplies two fixed row-content lambdas for an open-ended question's button, one labelled submit
 * and one labelled edit, with contrasting theme colours.
 */
package prediction

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvadex.R

internal object OpenEndedButtonLambda {
    /**
     * Surface colour, the same colour the send label uses.
     */
    @JvmField
    val SURFACE_TEXT: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.prediction_open_ended_question_submit), color = MaterialTheme.colors.surface);
    }

    /**
     * On-surface colour, which contrasts with the submit label's colour.
     */
    @JvmField
    val ON_SURFACE_TEXT: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.prediction_open_ended_question_edit), color = MaterialTheme.colors.onSurface)
    }
}
