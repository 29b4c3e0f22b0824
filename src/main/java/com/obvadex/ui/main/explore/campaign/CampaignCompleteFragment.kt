/*
 * Shows the end screen of a finished campaign in Compose and reports it to analytics and to the
 * parent fragment manager. onCreate reads the arguments to build the screen name. onCreateView
 * reads them again, keeps the campaign and skin in fields, and gives the screen its title, message
 * and two callbacks built around this fragment. onViewCreated then uses the skin to offer a theme
 * dialog and posts an empty result under the completion key.
 */
package com.obvadex.ui.main.explore.campaign

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment

import com.obvadex.core.util.manager.SkinManager
import com.obvadex.restful.pojo.Campaign

import analytics.AnalyticsTracker

import app.campaign.details.CampaignCompleteAction
import app.campaign.details.CampaignCompleteFragmentArgs
import app.campaign.details.CampaignCompleteScreen

class CampaignCompleteFragment : Fragment() {

    var campaign: Campaign? = null
    private var skinName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = CampaignCompleteFragmentArgs.fromBundle(requireArguments())
        // With campaign token abc and invite token xyz this gives abc/xyz, so the screen name is
        // Campaign/abc/xyz/Complete; without an invite token it is Campaign/abc/Complete.
        val screenLastPart = args.inviteToken?.let { "${args.campaign.token}/$it" } ?: args.campaign.token
        val screenName = "Campaign/${screenLastPart}/Complete"

        // Nothing is tracked while the tracker instance is null.
        AnalyticsTracker.instance?.trackScreen("Campaign", screenName)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val args = CampaignCompleteFragmentArgs.fromBundle(requireArguments())
        campaign = args.campaign
        // onViewCreated reads skinName, and it is set only here, so it depends on onCreateView
        // having run first.
        skinName = args.skin
        return ComposeView(requireContext()).apply {
            setContent {
                CampaignCompleteScreen(
                    args.title,
                    args.message,
                    CampaignCompleteAction(this@CampaignCompleteFragment, 0),
                    CampaignCompleteAction(this@CampaignCompleteFragment, 1)
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val themeName = skinName
        // The dialog is offered only when a skin was passed and it is not already the current
        // skin.
        if (themeName != null && !SkinManager.isCurrentSkin(requireContext(), themeName)) {
            val themeGainedDialog = SkinManager.getThemeGainedDialog(requireActivity(), themeName)
            val activity = themeGainedDialog.activity
            // If the helper holds no activity, the dialog is skipped and the flow goes on.
            if (activity != null) {
                themeGainedDialog.dialog.show(
                    activity.supportFragmentManager,
                    "ObvadexAlertDialog"
                )
            }
        }
        // Posted on every view creation, whether or not the theme dialog was shown.
        parentFragmentManager.setFragmentResult("KEY_CAMPAIGN_COMPLETE", Bundle())
    }
}
