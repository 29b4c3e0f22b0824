package app.ui.register

import androidx.navigation.fragment.findNavController
import com.obvadex.R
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
            }
        }
    }
}
