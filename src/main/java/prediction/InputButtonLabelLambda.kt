/*
 * Holds one shared composable row-content lambda that shows the send label from string resources,
 * padded 2 dp, in the theme's surface colour at 18 sp.
 */
package prediction

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.obvadex.R

internal object InputButtonLabelLambda {
    @JvmField
    val CONTENT: @Composable RowScope.() -> Unit = {
        val modifier = Modifier.padding(2.dp);
        Text(stringResource(R.string.prediction_send), modifier = modifier, color = MaterialTheme.colors.surface, fontSize = 18.sp);
    }
}
