package notification

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.obvadex.ui.common.ProUserBirthdayFragment
import com.obvadex.ui.common.ProUserGenderFragment
import com.obvadex.ui.common.ProUserNameFragment

/**
 * Back press on the form screens. Kind 3 (update password) navigates up; kinds 4, 5 and 6 (the
 * birthday, gender and name steps) ask through the fragment's back() whether to leave.
 */
class PredictionChoiceItem(private val fragment: Fragment, private val kind: Int) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        when (kind) {
            3 -> NavHostFragment.findNavController(fragment).navigateUp()
            4 -> (fragment as ProUserBirthdayFragment).back()
            5 -> (fragment as ProUserGenderFragment).back()
            else -> (fragment as ProUserNameFragment).back()
        }
    }
}
