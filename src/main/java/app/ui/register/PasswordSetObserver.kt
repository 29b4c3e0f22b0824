/*
 * Decides where registration goes once the shared profile reports: passwordSet false leads to the
 * password step, while any other value, null included, leads to the profile screen.
 */
package app.ui.register

import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import app.viewmodel.FriendViewModel
import com.obvadex.R
import com.obvadex.restful.pojo.UserProfileData
import com.obvadex.ui.user.RegisterUsernameFragment

/**
 * PasswordSetObserver.kt
 * A Observer that listens for password set status change.
 */

class PasswordSetObserver(val fragment: RegisterUsernameFragment) :
    Observer<UserProfileData?> {

    override fun onChanged(profileData: UserProfileData?) {
        // Detaching first means only the first profile value is handled.
        fragment.sharedViewModel.profile.removeObserver(this)
        if (profileData?.passwordSet == false) {
            RegisterUsernameFragment.navigateToPassword(fragment, true)
            return
        }

            fragment.findNavController().navigate(
                ActionOnlyNavDirections(R.id.action_global_profileFragment)
            )
    }
}
