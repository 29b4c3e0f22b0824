package app.phonenumber

import app.collections.CollectionsUtils
import app.function.ZeroArgFunction
import app.navargs.NavArgumentsHolder
import com.obvadex.ui.phonenumber.registerphonenumber.RegisterPhoneNumberFragment
import kotlin.jvm.internal.Lambda

/**
 * Returns a different value for each type. 0 gives the fragment arguments, 1 gives the fragment
 * itself, and any other value wraps the nav argument in a holder.
 */
internal class PhoneNumberFragmentLambda(
    private val fragment: RegisterPhoneNumberFragment,
    private val type: Int,
) : Lambda<Any?>(0), ZeroArgFunction {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                // This throws rather than returning null, so callers never receive missing
                // arguments.
                val args = fragment.arguments
                args ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            1 -> {
                fragment
            }
            else -> {
                val property = fragment.navArgs
                    .value as HideStateCallback
                val res = property.argument
                NavArgumentsHolder(
                    CollectionsUtils.toMutableList(arrayOf(res))
                )
            }
        }
    }
}
