package com.obvadex.ui.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import app.follow.FollowListLambda
import app.question.callbacks.FunctionObserver
import app.viewmodel.FollowListViewModel
import app.viewmodel.FriendViewModel

import app.follow.FollowListArgs

class FollowListFragment : Fragment() {

    /**
     * Scoped to the parent fragment, so the pages under that parent share one instance.
     */
    private val followListViewModel: FollowListViewModel by viewModels(
        ownerProducer = {
            requireParentFragment()
        },
        factoryProducer = {
            defaultViewModelProviderFactory
        },
    )
    private val sharedUserViewModel by activityViewModels<FriendViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Parsed once per view, outside setContent, so recomposition reuses the same args.
            val args = FollowListArgs.fromBundle(requireArguments())
            setContent {
                FollowList(
                    arg = args,
                    fetchList = { type, model, response ->
                        when (type) {
                            FollowListType.FOLLOWING -> {
                                followListViewModel.followingProfile(model, response)
                            }

                            FollowListType.FOLLOWER -> {
                                followListViewModel.followerProfile(model, response)
                            }
                        }
                    })
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both observers use viewLifecycleOwner. They are removed when the view is destroyed and
        // registered again on the next onViewCreated.
        sharedUserViewModel.friendLists.observe(
            viewLifecycleOwner,
            FunctionObserver(
                FollowListLambda(this, 2),
                3
            )
        )
        sharedUserViewModel.profile.observe(
            viewLifecycleOwner,
            FunctionObserver(
                FollowListLambda(this, 3),
                3
            )
        )
    }
}
