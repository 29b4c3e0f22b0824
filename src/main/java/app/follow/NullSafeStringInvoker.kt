/*
 * Adapts a string callback into a no-argument function that passes the stored value, with an empty
 * string in place of null.
 */
package app.follow

class NullSafeStringInvoker(
    private val callback: (String) -> Unit,
    private val value: String?,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        // Both kind values take identical paths.
        when (kind) {
            0 -> {
                val arg: Any = if (value == null) "" else value
                callback.invoke(arg.toString())
            }

            else -> {
                val arg: Any = if (value == null) "" else value
                callback.invoke(arg.toString())
            }
        }
    }
}
