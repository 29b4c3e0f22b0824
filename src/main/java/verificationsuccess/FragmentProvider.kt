/*
 * Returns one value from the fragment, chosen by kind. Kind 0 gives its arguments and throws if
 * they are null, kind 1 gives the fragment itself, and any other kind gives Koin parameters
 * holding the nav-args navigation strategy.
 */
package verificationsuccess

import com.obvadex.ui.phonenumber.phonenumberverificationsuccessful.PhoneNumberVerificationSuccessfulFragment

class FragmentProvider(
    val fragment: PhoneNumberVerificationSuccessfulFragment,
    val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            1 -> fragment
            else -> org.koin.core.parameter.parametersOf(fragment.navArgs.navigationStrategy)
        }
    }
}
