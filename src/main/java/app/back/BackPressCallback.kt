package app.back

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment

/** Back on a deep-link tab leaves the app instead of walking the navigation stack. */
class BackPressCallback(private val fragment: Fragment) : (OnBackPressedCallback) -> Unit {
    override fun invoke(callback: OnBackPressedCallback) {
        fragment.requireActivity().finish()
    }
}
