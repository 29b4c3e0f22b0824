/*
 * Shows a user profile in Compose and opens the edit screen when asked or when a stored deep link
 * is pending. Both view models belong to the grandparent fragment, so profile state is shared with
 * the other fragments under it. Each resume reloads friend data and handles at most one pending
 * deep link. Screen views are reported to analytics whenever profile data is present.
 */
package com.obvadex.ui.main.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.util.manager.SharedPreferencesManager

import analytics.AnalyticsTracker
import app.follow.ProfileFragmentArgs
import app.viewmodel.EmptyStateViewModel
import app.viewmodel.FriendViewModel
import wallet.ui.BaseFragment

class ProfileFragment : BaseFragment() {

    private val args: ProfileFragmentArgs by navArgs()

    /**
     * requireParentFragment throws IllegalStateException unless this fragment sits two fragment
     * levels deep.
     */
    private val emptyStateViewModel by viewModels<EmptyStateViewModel>(
        ownerProducer = {
            requireParentFragment().requireParentFragment()
        },
    )
    private val friendViewModel by viewModels<FriendViewModel>(
        ownerProducer = {
            requireParentFragment().requireParentFragment()
        }
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Profile(
                    friendViewModel = friendViewModel,
                    viewLifecycleOwner = viewLifecycleOwner,
                    args = { args.username },
                    profile = {
                        val data = it?.data
                        if (data != null) {
                            // Logged only once profile data has arrived; a null userName gives an
                            // empty screen name and "Profile/null" as the path.
                            AnalyticsTracker.instance?.trackScreen(
                                data.userName.orEmpty(),
                                "Profile/${data.userName}"
                            )
                        }
                    },
                    onProfile= {
                        navigateToEdit()
                    }
                )
            }
        }
    }

    private fun navigateToEdit() {
        try {
            // Failures, such as the action not being reachable from the current destination, are
            // reported to Crashlytics instead of crashing the app.
            findNavController().navigate(ActionOnlyNavDirections(2131361888))

        } catch (e:Exception){
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    override fun onResume() {
        super.onResume()
        requireActivity().invalidateOptionsMenu()
        friendViewModel.reloadFriendData()

        // The invite link is checked first; when both links are pending, only the invite link is
        // handled on this resume, and the edit link waits for the next one.
        if (SharedPreferencesManager.getPendingInviteFriendDeepLink(context) !=null ){
            try {
                navigateToEdit()
            } catch (e:Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Cleared after navigating, so the next resume does not repeat the navigation.
            SharedPreferencesManager.clearPendingInviteFriendDeepLink(context)

        }else

        if (SharedPreferencesManager.getPendingEditProfileDeepLink(context) !=null ){
            try {
                navigateToEdit()
            } catch (e:Exception){
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            SharedPreferencesManager.setPendingEditProfileDeepLink(context,null)
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Logs only if the profile is already loaded when the view is created.
        val name = friendViewModel.profile.value?.userName
        if (name != null) {
            AnalyticsTracker.instance?.trackScreen(
                "Profile",
                "Profile/${name}"
            )
        }
        val username = args.username

    }
}
