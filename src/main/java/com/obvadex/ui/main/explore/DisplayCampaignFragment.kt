/*
 * Shows the campaign screen in Compose and turns the hooks of its base class into navigation
 * actions. The campaign id and invite token from the navigation arguments act as the deep-link
 * path and params until the shared DeepLinkManager flag is set, which onResume does, so later
 * calls see no path. Friend lists and the profile come from an activity-scoped view model and are
 * passed to callbacks built around this fragment for as long as the view lives.
 */
package com.obvadex.ui.main.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.obvadex.core.util.manager.DeepLinkManager

import binding.ActionGlobalPhoneFlowEnterNumber

import app.campaign.ActionCampaignToDetails
import app.campaign.CampaignActionLambda
import app.campaign.ActionSurveyToRegisterUsername
import app.campaign.ActionSurveyToUpdatePassword
import app.campaign.DisplayCampaignFragmentArgs

import app.nav.BaseDeepLinkFragment

import app.viewmodel.FriendViewModel
import app.viewmodel.TransactionListViewModel
import app.theme.AppTheme

class DisplayCampaignFragment : BaseDeepLinkFragment() {

    private val navArgs: DisplayCampaignFragmentArgs by navArgs()
    /**
     * Scoped to this fragment, while pageViewModel below is shared with every fragment of the same
     * activity.
     */
    val campaignViewModel: TransactionListViewModel by viewModels()
    val pageViewModel: FriendViewModel by activityViewModels()

    /**
     * Null once the shared flag is set. Because onResume sets it, the campaign id is offered as a
     * path only before this fragment's first resume, unless the flag was already set elsewhere.
     */
    override fun getDeepLinkPath(): String? =
        if (DeepLinkManager.didRedirectDeepLink) null else navArgs.campaignId

    override fun getDeepLinkParams(): String? = navArgs.inviteToken

    /**
     * Passes the path and params straight to the details action, with null as its third argument.
     */
    override fun openDeepLink(deepLinkPath: String, params: String?) {
        findNavController().navigate(
            ActionCampaignToDetails(deepLinkPath, params, null)
        )
    }

    override fun onPhoneRequired() {
        findNavController().navigate(
            ActionGlobalPhoneFlowEnterNumber(7)
        )
    }

    override fun onUserNameRequired() {
        findNavController().navigate(
            ActionSurveyToRegisterUsername()
        )
    }

    override fun onPasswordRequired() {
        findNavController().navigate(
            ActionSurveyToUpdatePassword(true)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The result of super is not used; the fragment's view is the ComposeView built below.
        super.onCreateView(inflater, container, savedInstanceState)
        return ComposeView(requireContext()).apply {
            setContent {
                // Always uses the light theme, whatever the system setting.
                AppTheme(darkTheme = false) {
                    CampaignScreen(this@DisplayCampaignFragment)
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume, so returning to this screen no longer yields the campaign id as a
        // deep-link path.
        DeepLinkManager.didRedirectDeepLink = true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Followed users mark the list's follow buttons; the profile sets the current user.
        val onFriendLists = CampaignActionLambda(this, 5)
        val onProfile = CampaignActionLambda(this, 6)
        // Observed with viewLifecycleOwner, so the callbacks stop when the view is destroyed and
        // are registered again for a new view.
        pageViewModel.friendLists.observe(viewLifecycleOwner) { onFriendLists(it) }
        pageViewModel.profile.observe(viewLifecycleOwner) { onProfile(it) }
    }
}
