package app.ui.register

import androidx.navigation.fragment.findNavController
import com.obvadex.MainActivity
import com.obvadex.R
import com.obvadex.core.util.manager.SharedPreferencesManager
import com.obvadex.ui.user.SignInMenuFragment

class SignInMenuNavigationObserver(private val fragment: SignInMenuFragment) : (Boolean?) -> Unit {

    override fun invoke(value: Boolean?) {
        // Only true acts. It stops watching canAddFriend and then moves from sign-in to profile.
        if (value!!) {
            fragment.menuViewModel.canAddFriend.removeObservers(fragment.viewLifecycleOwner)
            val navController = (fragment.findNavController())
            val currentDestination = navController.currentDestination
            // Navigates only while sign-in is current, so a call after leaving it does nothing.
            if (currentDestination != null && currentDestination.id == R.id.signIn) {
                navController.navigate(R.id.action_welcome_to_profile)
                // A link opened while signed out is routed now, as MainActivity routes a new link.
                val pending = SharedPreferencesManager.getPendingCampaignDeepLink(fragment.requireContext())
                if (pending != null) {
                    val activity = fragment.requireActivity() as MainActivity
                    // As a link that opens the app: the launcher's intent (MAIN, a new task) is no deep link.
                    activity.intent = android.content.Intent(android.content.Intent.ACTION_VIEW, pending)
                    activity.handleDeepLink2(activity.intent)
                }
            }
        }
    }
}
