/*
 * Supplies a value for an update phone number fragment by mode: 0 gives its arguments bundle and
 * throws if that is null, 1 gives the fragment itself, and any other mode gives its navigation
 * strategy wrapped as Koin parameters.
 */
package phonenumber

import com.obvadex.ui.phonenumber.updatephonenumber.UpdatePhoneNumberFragment
import org.koin.core.parameter.parametersOf

class UpdatePhoneNumberBundleLambda(
    private val fragment: UpdatePhoneNumberFragment,
    private val mode: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (mode) {
            0 -> return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
            1 -> {
                return fragment
            }
            else -> return parametersOf(fragment.navArgs.navigationStrategy)
        }
    }
}
