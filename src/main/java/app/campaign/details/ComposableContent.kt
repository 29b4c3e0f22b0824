package app.campaign.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvadex.R

/** Labels of the campaign complete screen's two buttons: back (primary) and wallet (secondary). */
object ComposableContent {
    @JvmField
    val header: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.campaign_complete_subtitle)) }
    @JvmField
    val footer: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.campaign_complete_wallet)) }
}
