package app.campaign.details

import app.campaign.DisplayOption

/** Receives the option whose row was tapped in a CampaignListAdapter. */
fun interface ChoiceListener {
    fun onClick(option: DisplayOption)
}
