/*
 * Shows one follow list in Compose, driven by a fragment-scoped FollowListViewModel and the
 * activity-wide FriendViewModel. The list type comes from the arguments, and FollowListLambda
 * callbacks route list actions back to this fragment. Once the view exists, changes to the shared
 * friend lists and profile are passed to further FollowListLambda callbacks for as long as the
 * view lives.
 */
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
import app.follow.FollowList
import app.follow.FollowListViewModelProvider

class FollowListFragment : Fragment() {

    /**
     * Built from this page's arguments (list type and username).
     */
    private val followListViewModel: FollowListViewModel by viewModels(
        factoryProducer = FollowListViewModelProvider(this),
    )
    /**
     * friendViewModel holds the Lazy itself, and sharedUserViewModel delegates to it, so both
     * resolve to the same activity-scoped instance, created on first access.
     */
    val friendViewModel = activityViewModels<FriendViewModel>()
    private val sharedUserViewModel by friendViewModel

    fun viewModel(): FollowListViewModel = followListViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            // Read once when the view is created; requireArguments throws if no arguments were
            // set.
            val args = FollowListArgs.fromBundle(requireArguments())
            setContent {
                FollowList(viewModel(), args.type, FollowListLambda(this@FollowListFragment, 0), FollowListLambda(this@FollowListFragment, 1))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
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
