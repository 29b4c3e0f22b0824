/*
 * Runs one of several DisplayCampaignFragment callbacks, picked by the selector fixed at
 * construction, and casts the single argument to the type that branch needs. The branches navigate
 * to a profile, comment or details screen, toggle following a user, open the more-actions dialog,
 * sync the followed-user set with fetched friend lists, or publish a selected user name. The
 * follow toggle and the sync share campaignViewModel.transactions, the set of followed names, and
 * filteredItems.
 */
package app.campaign

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import app.follow.FilterPredicate
import app.question.callbacks.CommentFragmentArgs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.restful.pojo.Campaign
import com.obvadex.restful.pojo.FriendListData
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.dialogFragment.MoreActionDialogFragment
import com.obvadex.ui.main.explore.DisplayCampaignFragment
import com.obvadex.ui.main.explore.item.CampaignInfo
import com.obvadex.ui.main.explore.item.CampaignItem
import kotlin.jvm.internal.Lambda

class CampaignActionLambda(
    private val fragment: DisplayCampaignFragment,
    private val selector: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    /**
     * Every branch returns Unit. An argument of the wrong type for the selector throws
     * ClassCastException.
     */
    override fun invoke(arg0: Any?): Any? {
        when (selector) {
            0 -> {
                val username = arg0 as String
                val displayedUsername = fragment.pageViewModel.profile.value?.userName
                // Navigation happens only when the tapped name differs from the loaded profile's name.
                // With no profile loaded, any tapped name navigates.
                if (username != displayedUsername) {
                    val bundle = Bundle()
                    bundle.putString("username", username)
                    fragment.findNavController().navigate(
                        R.id.action_DisplayCampaignFragment_to_ViewUserProfileFragment,
                        bundle
                    )
                }
            }
            1 -> {
                val username = arg0 as String

                // The name is marked before the request is sent, and CampaignLoadObserver removes
                // it again if the request fails.
                fragment.campaignViewModel.filteredItems.add(username)
                // Membership in transactions decides the direction: a name already there is
                // unfollowed, and any other name is followed.
                val wasUserFollowed = fragment.campaignViewModel.transactions.contains(username)

                val liveData = if (wasUserFollowed) {
                    fragment.pageViewModel.removeFriend(username)
                } else {
                    fragment.pageViewModel.addFriend(username)
                }

                // The observer is bound to the view lifecycle and detaches itself once a Success
                // or Error arrives, so each toggle handles one final result.
                liveData.observe(
                    fragment.viewLifecycleOwner,
                    CampaignLoadObserver(liveData, fragment, username, wasUserFollowed)
                )
            }
            2 -> {
                val question = arg0 as CampaignItem
                val userProfile = fragment.pageViewModel.profile.value
                // Without a loaded profile the tap does nothing, because CommentFragmentArgs takes
                // the profile as its first value.
                if (userProfile != null) {
                    val questionBundle = CommentFragmentArgs(
                        userProfile,
                        fragment.pageViewModel.collectUniqueMembers().toTypedArray(),
                        null,
                        "CAMPAIGN",
                        question,
                        0,
                        null
                    ).toBundle()

                    fragment.findNavController().navigate(
                        R.id.action_DisplayCampaignFragment_to_CommentFragment,
                        questionBundle
                    )
                }
            }
            3 -> {
                val questionItem = arg0 as CampaignItem
                MoreActionDialogFragment.newInstance()
                    .setOnButtonSelectedListener(CampaignShareListener(fragment, questionItem))
                    .show(fragment.parentFragmentManager, "OthersQuestion")
            }
            4 -> {
                val campaign = arg0 as Campaign

                // Any exception from building CampaignInfo or from navigating is recorded in
                // Crashlytics, and the tap then has no effect.
                try {
                    val action = ActionCampaignToDetails(
                        campaign.token,
                        null,
                        CampaignInfo(fragment.context, campaign)
                    )

                    fragment.findNavController().navigate(action)
                } catch (e: Exception) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
            5 -> {
                // A null list leaves transactions and filteredItems unchanged.
                val friendLists = arg0 as List<FriendListData>?
                friendLists?.let { lists ->
                    val uniqueMembers = lists
                        .flatMap { it.listMembers }
                        .mapNotNull { it.member?.userName }
                        .distinct()

                    // Example: lists naming a, b, b and c, with transactions {a, d}, give
                    // uniqueMembers [a, b, c], added [b, c] and removed [d], so transactions ends
                    // up holding a, b and c.
                    val added = uniqueMembers.filter {
                        fragment.campaignViewModel.transactions.contains(it).not()
                    }

                    // removed is computed before transactions is changed, so it holds only names
                    // that were there beforehand.
                    val removed = fragment.campaignViewModel.transactions.filter {
                        uniqueMembers.contains(it).not()
                    }

                    fragment.campaignViewModel.transactions.addAll(added)
                    fragment.campaignViewModel.transactions.removeAll(removed)

                    // added and removed are copied into new ArrayLists before being passed on, so
                    // later changes to transactions do not reach them.
                    fragment.campaignViewModel.filteredItems.removeAll(
                        FilterPredicate(
                            1,
                            ArrayList(added),
                            ArrayList(removed)
                        )
                    )
                }
            }
            else -> {
                // A null profile sets selectedItem to null.
                val userProfile = arg0 as UserProfileData?
                fragment.campaignViewModel.selectedItem.value = userProfile?.userName
            }
        }

        return Unit
    }
}
