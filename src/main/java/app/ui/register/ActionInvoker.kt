/*
 * Runs the callback's submitValue when invoked; every actionType value leads to that same call.
 */
package app.ui.register

class ActionInvoker(private val action: ActionCallback, private val actionType: Int) : Function0<Unit> {
    override fun invoke() {
        when (actionType) {
            0 -> action.submitValue()
            else -> action.submitValue()
        }
    }
}
