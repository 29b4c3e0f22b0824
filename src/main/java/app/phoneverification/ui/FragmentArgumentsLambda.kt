package app.phoneverification.ui

import com.obvadex.ui.phonenumber.updatebywhatsapp.UpdatePhoneNumberVerificationWhatsappFragment
import org.koin.core.parameter.ParametersHolder

class FragmentArgumentsLambda(
    private val fragment: UpdatePhoneNumberVerificationWhatsappFragment,
    private val kind: Int
) : Function0<Any> {
    // kind 0: the fragment's arguments, 1: the fragment itself, otherwise: the parameters built from its nav args
    override fun invoke(): Any =
        when (kind) {
            // Missing arguments throw rather than return null, because the declared result type
            // Any is non-null.
            0 -> fragment.arguments ?: throw IllegalStateException("Fragment ${fragment} has null arguments")
            1 -> fragment
            else -> ParametersHolder(arrayOf<Any?>(fragment.navArgs.navigationStrategy).toMutableList())
        }
}
