/*
 * Shows the notification feed in Compose and turns a tapped notification into navigation or a data
 * fetch, depending on its type. The feed reads a PagedFeedViewModel owned by the grandparent
 * fragment, so it shares that state with the other fragments under the same owner. A click goes
 * through onNotificationClick into handleNotificationClick, which dispatches on the type and then
 * marks the item read. Each time the screen resumes, it clears the stored notification-received
 * flag and the bottom navigation badge.
 */
package com.obvadex.ui.main.notification

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.google.android.material.bottomnavigation.BottomNavigationView
import com.obvadex.R
import com.obvadex.core.repository.ActivityRepository
import com.obvadex.core.repository.CampaignRepository
import com.obvadex.core.util.manager.SharedPreferencesManager
import com.obvadex.ui.main.notification.item.NotificationType

import analytics.AnalyticsTracker
import app.follow.ProfileToWalletDirections
import app.notification.NotificationItem
import app.viewmodel.PagedFeedViewModel
import app.wallet.nav.WalletToCouponAction
import wallet.ui.BaseFragment
import ui.notification.CampaignResultObserver
import ui.notification.NotificationToProfileDirections
import ui.notification.NotificationFragmentLambda
import ui.notification.NotificationReferralNavigation

import kotlinx.coroutines.launch

class NotificationFragment : BaseFragment() {

    /**
     * requireParentFragment throws IllegalStateException unless this fragment sits two fragment
     * levels deep.
     */
    internal val viewModel: PagedFeedViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsTracker.instance?.trackScreen("Notification", "Notification")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                NotificationFragmentLambda(this@NotificationFragment)()
            }
        }
    }

    fun onNotificationClick(noti: NotificationItem) = handleNotificationClick(this, noti)

    private fun handleNotificationClick(fragment: NotificationFragment, noti: NotificationItem) {
        when (noti.type) {
            // Opens the creator's profile, but only when the notification has a creator username.
            NotificationType.INVITATION -> {
                val originUserName = noti.creator?.userName
                if (originUserName != null) {
                    val bundle = Bundle().apply {
                        putString("username", originUserName)
                    }
                    fragment.findNavController().navigate(R.id.detailsFragment2, bundle)
                }
            }

            NotificationType.COUPON -> {
                val coupon = noti.coupon
                if (coupon != null) {
                    val navController = fragment.findNavController()
                    // Each of the three actions is resolved from the destination the previous one
                    // reached, so their order matters: profile, then wallet, then coupon.
                    navController.navigate(NotificationToProfileDirections(null))
                    navController.navigate(ProfileToWalletDirections(null))
                    navController.navigate(WalletToCouponAction(coupon))
                }
            }

            NotificationType.CAMPAIGN -> {
                val token = noti.campaignToken
                if (token != null) {
                    val source = CampaignRepository.fetchByToken(token)
                    // Observing with the view lifecycle owner detaches the observer when the view
                    // is destroyed.
                    source.observe(
                        fragment.viewLifecycleOwner,
                        CampaignResultObserver(source as androidx.lifecycle.LiveData<Any>, fragment, token)
                    )
                }
            }

            NotificationType.MESSAGE -> {
                // The launched navigation is cancelled if the view is destroyed first.
                fragment.viewLifecycleOwner.lifecycleScope.launch {
                    NotificationReferralNavigation(fragment, noti)()
                }
            }

            else -> {}
        }
        // Runs after every branch, including ignored types and cases skipped for a missing
        // username, coupon or token, and only for items not yet read.
        if (!noti.isRead) {
            ActivityRepository.putRead(noti.id)
        }
    }

    override fun onResume() {
        super.onResume()
        SharedPreferencesManager.setNotificationReceived(requireContext(), false)
        // The activity must contain this id, because the non-null declared type turns a missing
        // view into a NullPointerException.
        val bottomNavigation: BottomNavigationView = requireActivity().findViewById(R.id.navigation)
        bottomNavigation.removeBadge(R.id.notifyIcon)
    }
}
