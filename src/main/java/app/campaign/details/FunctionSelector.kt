/*
 * Offers three shared functions from one class. One takes a String and returns Unit, and two
 * selectors both return a StateFlow's current value.
 */
package app.campaign.details

import kotlinx.coroutines.flow.StateFlow

class FunctionSelector private constructor(
    private val kind: Int
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // The URL is accepted and ignored
                p1 as String
                Unit
            }
            1 -> {
                (p1 as StateFlow<*>).value
            }
            else -> {
                (p1 as StateFlow<*>).value
            }
        }
    }

    companion object {
        @JvmField
        val urlHandler : Function1<String, Unit> = FunctionSelector(0) as Function1<String, Unit>
        val progressSelector : Function1<StateFlow<*>, Any?> = FunctionSelector(1)
        val timerSelector : Function1<StateFlow<*>, Any?> = FunctionSelector(2)
    }

}
