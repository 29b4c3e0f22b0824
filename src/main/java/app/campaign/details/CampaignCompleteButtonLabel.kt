/*
 * Holds two shared composable button labels, each showing a string resource from the current
 * composition in upper case.
 */
package app.campaign.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class CampaignCompleteButtonLabel {

    companion object {

        val titleLabel : @Composable RowScope.() -> Unit = {
            Text(stringResource(2132017249).uppercase())
        }

        val subtitleLabel : @Composable RowScope.() -> Unit = {
            Text(stringResource(2132017248).uppercase())
        }

    }

}
