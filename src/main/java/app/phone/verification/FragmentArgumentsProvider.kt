package app.phone.verification

import com.obvadex.ui.phonenumber.registerbywhatsapp.RegisterPhoneNumberVerificationWhatsappFragment
import org.koin.core.parameter.ParametersHolder

/**
 * Shared body of the fragment's lambdas: [kind] 0 supplies the arguments bundle,
 * 1 the fragment itself, anything else the view model parameters.
 */
class FragmentArgumentsProvider(
    private val fragment: RegisterPhoneNumberVerificationWhatsappFragment,
    private val kind: Int,
) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            // A fragment created without arguments fails here instead of yielding null.
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            1 -> fragment
            else -> {
                val holder = fragment.navArgs
                // The navigation strategy becomes the only view model parameter, at position 0.
                ParametersHolder(arrayOf<Any?>(holder.navigationStrategy).toMutableList())
            }
        }
    }
}
