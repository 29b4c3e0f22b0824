/*
 * Callback whose number picks its job on the follow list screen: 0 opens a user's profile, 1
 * toggles following, 2 syncs items with fetched friend lists, and any other number sets the search
 * text. Case 1 marks a username pending in selectedItems, and case 2 or a failed request clears
 * that mark.
 */
package app.follow

import android.os.Bundle
import androidx.navigation.fragment.findNavController
import com.obvadex.R
import com.obvadex.restful.pojo.FriendListData
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.main.profile.FollowListFragment

class FollowListLambda(
    private val fragment: FollowListFragment,
    private val number: Int
) :
    (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (number) {
            0 -> {
                val bundle = Bundle().apply {
                    putString("username", it as String)
                }

                fragment.findNavController()
                    .navigate(R.id.action_follow_list_to_otherUserProfile, bundle)
            }

            1 -> {
                val username = it as String
                fragment.viewModel().selectedItems.add(username)

                // A username already in items is followed, so the toggle unfollows it.
                val isFollow = fragment.viewModel().items.contains(username)

                val liveData = if (isFollow) {
                    fragment.friendViewModel.value.removeFriend(username)
                } else {
                    fragment.friendViewModel.value.addFriend(username)
                }

                // Observing with the view lifecycle owner stops delivery when the fragment's view
                // is destroyed.
                liveData.observe(
                    fragment.viewLifecycleOwner, FollowActionObserver(
                        liveData,
                        fragment,
                        username,
                        isFollow
                    )
                )
            }

            2 -> {
                val lists = it as List<FriendListData>?
                if (lists != null) {
                    // Usernames from every list's members, skipping null members or names, then
                    // deduplicated.
                    val usernames = lists.flatMap { data ->
                        data.listMembers
                    }.mapNotNull { userData ->
                        userData.member?.userName
                    }
                    val all = usernames.distinct()

                    // Bring the followed items in line with the fetched friend lists
                    val toAdd = all.filterTo(ArrayList()) { username ->
                        !fragment.viewModel().items.contains(username)
                    }
                    val toRemove = fragment.viewModel().items.filterTo(ArrayList()) { username ->
                        !all.contains(username)
                    }
                    // Both differences were taken before items changes; with items [a, b] and
                    // fetched [b, c], toAdd is [c], toRemove is [a] and items becomes [b, c].
                    fragment.viewModel().items.addAll(toAdd)
                    fragment.viewModel().items.removeAll(toRemove)

                    // Drops pending marks for every username just added or removed, a and c in
                    // that example.
                    fragment.viewModel().selectedItems.removeAll(FilterPredicate(0, toAdd, toRemove))
                }
            }

            else -> {
                fragment.viewModel().searchState.value = (it as UserProfileData?)?.userName
            }

        }

    }
}
