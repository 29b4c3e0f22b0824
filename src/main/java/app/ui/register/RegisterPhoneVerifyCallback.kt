/*
 * Runs one of two behaviours chosen by selector. Selector 0 takes an Int and enables
 * changeNumberButton only when the value is 50 or below. Any other selector expects an
 * OnBackPressedCallback and pops the navigation back stack.
 */
package app.ui.register

import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.findNavController
import com.obvadex.ui.user.RegisterPhoneVerifyFragment

class RegisterPhoneVerifyCallback(
    private val fragment: RegisterPhoneVerifyFragment,
    private val selector: Int,
) : (Any?) -> Unit {

    override fun invoke(p1: Any?) {
        when (selector) {
            // For example, 50 enables the button and 51 disables it. A p1 that is not an Int
            // throws.
            0 -> fragment.binding!!.changeNumberButton.isEnabled = p1 as Int <= 50
            else -> {
                p1 as OnBackPressedCallback
                fragment.findNavController().popBackStack()
            }
        }
    }
}
