/*
 * A no-op function object, with the companion holding one shared instance for reuse.
 */
package prediction

class UnitAction : () -> Unit {
    override fun invoke() = Unit

    companion object {
        val instance = UnitAction()
    }
}
