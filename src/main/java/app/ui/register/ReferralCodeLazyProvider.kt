package app.ui.register

import androidx.navigation.fragment.findNavController
import com.obvadex.R
import com.obvadex.ui.user.ReferralCodeFragment

/**
 * Id 0 navigates on, 1 supplies the activity's view model store, 2 its creation extras,
 * 3 the fragment arguments and any other id the fragment itself.
 */
class ReferralCodeLazyProvider(private val fragment: ReferralCodeFragment, private val id: Int) : () -> Any? {

    override fun invoke(): Any? {
        return if (id != 0) {
            if (id != 1) {
                if (id != 2) {
                    // Id 3 throws IllegalStateException when the fragment has no arguments.
                    if (id != 3) fragment
                    else (fragment.arguments
                        ?: throw IllegalStateException("Fragment " + fragment + " has null arguments"))
                } else {
                    fragment.requireActivity().defaultViewModelCreationExtras;
                }
            } else {
                fragment.requireActivity().viewModelStore;
            }
        } else {
            // Unlike the sign-in observer, this navigates without checking the current
            // destination. It yields Unit so the call still returns a value.
            fragment.findNavController().navigate(R.id.action_welcome_to_profile)
            Unit
        }
    }
}
