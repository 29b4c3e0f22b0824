/*
 * Acts as several lazy suppliers for one RegisterPhoneNumberFragment, picked by type: 0 returns
 * its arguments and throws if they are null, 1 returns the fragment itself, and any other value
 * wraps navArgs.navigationStrategy in a Koin ParametersHolder.
 */
package app.phonenumber

import com.obvadex.ui.phonenumber.registerphonenumber.RegisterPhoneNumberFragment
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder

internal class PhoneNumberFragmentLambda(
    private val fragment: RegisterPhoneNumberFragment,
    private val type: Int,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): Any? {
        return when (type) {
            0 -> {
                val args = fragment.arguments
                args ?: throw IllegalStateException("Fragment $fragment has null arguments")
            }
            1 -> {
                fragment
            }
            else -> {
                val res = fragment.navArgs.navigationStrategy
                ParametersHolder(
                    arrayOf<Any?>(res).toMutableList()
                )
            }
        }
    }
}
