/*
 * Lists blocked users in Compose, and lets a row be opened as a profile or toggled through
 * removeFriend or addFriend. The list is fetched through FriendRepo. Toggling goes through the
 * activity-scoped FriendViewModel, so other screens in the same activity share its state. Each
 * toggle is recorded in the fragment's own PagedViewModel, and its result is handled by
 * BlockListUnblockObserver.
 */
package com.obvadex.ui.main.profile

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.obvadex.R

import app.follow.BlockListUnblockObserver
import app.viewmodel.FriendViewModel
import app.viewmodel.PagedViewModel

@Keep
class BlockListFragment : Fragment() {
    /**
     * NewInstanceFactory builds the view model with its no-argument constructor and keeps it for
     * this fragment only, so its tags and items go away with the fragment.
     */
    val vm by viewModels<PagedViewModel>(
        factoryProducer = { ViewModelProvider.NewInstanceFactory() }
    )

    val sharedUserViewModel by activityViewModels<FriendViewModel>()

    @Suppress("UNCHECKED_CAST")
    private fun onToggleButton(
        username: String,
    ) {
        vm.tags.add(username)
        val contains = vm.items.contains(username)
        // If items already holds the username, the friend is removed; otherwise the friend is
        // added. For example, with items ["ann"], toggling "ann" calls removeFriend and toggling
        // "bob" calls addFriend.
        val source = if (contains) {
            sharedUserViewModel.removeFriend(username)

        } else {
            sharedUserViewModel.addFriend(username)
        }

        // The observer gets the same source, the username and the contains flag, so it knows which
        // of the two calls produced the result; it is tied to the view lifecycle.
        source.observe(
            viewLifecycleOwner,
            BlockListUnblockObserver(
                source,
                this,
                username,
                contains
            )
        )
    }

    fun onUserClick(username: String) {
        val bundle = Bundle().apply {
            putString("username", username)
        }
        findNavController().navigate(R.id.detailsFragment2, bundle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Log.d("BUsers", "BlockListFragment")
        return ComposeView(requireContext()).apply {
            setContent {
                CheckBlockList(
                    fetch = {
                        FriendRepo.fetchBlockList(it)
                    },
                    onLoadResolve = { result ->
                        Log.d("BUsers", "fetchBlockCallback:$result")

                    },
                    onAction = { type, profileData ->
                        val username = profileData.userName ?: return@CheckBlockList
                        when (type) {
                            // Rows with no userName return early above; only UNFOLLOW and CLICK do
                            // anything, and every other action type is ignored.
                            FriendActionTypes.UNFOLLOW -> onToggleButton(
                                username = username
                            )

                            FriendActionTypes.CLICK -> onUserClick(username)
                            FriendActionTypes.FOLLOW -> {}
                            FriendActionTypes.REMOVE -> {}
                            FriendActionTypes.ACCEPT -> {}
                            FriendActionTypes.BLOCK -> {}
                            FriendActionTypes.UNKNOWN -> {}
                        }
                    }
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
