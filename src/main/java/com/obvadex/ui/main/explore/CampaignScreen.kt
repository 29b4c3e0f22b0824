package com.obvadex.ui.main.explore

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.campaign.CampaignActionLambda
import app.explore.campaign.CampaignList

/** The campaign list of [fragment], its taps handled by the fragment's [CampaignActionLambda] kinds 0 to 4. */
@Composable
fun CampaignScreen(fragment: DisplayCampaignFragment) {
    val actions = remember(fragment) { List(5) { CampaignActionLambda(fragment, it) } }
    CampaignList(fragment.campaignViewModel, actions[0], actions[1], actions[2], actions[3], actions[4])
}
