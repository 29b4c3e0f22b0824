/*
 * Wraps System.currentTimeMillis as a zero-argument function object; invoking the shared INSTANCE
 * returns the current wall-clock time in milliseconds, boxed as Any.
 */
package app.core

import functions.ZeroArgFunction

class CurrentTimeMillisFunction(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : kotlin.jvm.internal.k_2(arity, owner, name, signature, flags),
    ZeroArgFunction {
    override fun invoke(): Any = System.currentTimeMillis()

    companion object {
        @JvmField
        val INSTANCE = CurrentTimeMillisFunction(0, System::class.java, "currentTimeMillis", "currentTimeMillis()J", 0)
    }
}
