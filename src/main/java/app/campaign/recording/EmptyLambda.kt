/*
 * Two shared no-op callbacks that differ only in kind; invoking either does nothing.
 */
package app.campaign.recording

internal class EmptyLambda private constructor(private val kind: Int) : Function0<Unit> {

    override fun invoke() {
        // intentionally empty
    }

    companion object {
        val default0 = EmptyLambda(0)
        val default1 = EmptyLambda(1)
    }
}
