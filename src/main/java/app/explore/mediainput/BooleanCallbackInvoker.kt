/*
 * Turns a one-argument Boolean callback into a no-argument action that calls it with a value fixed
 * at construction.
 */
package app.explore.mediainput

class BooleanCallbackInvoker : () -> Unit {
    private val callback: (Boolean) -> Unit;
    private val value : Boolean;

    constructor(callback: (Boolean) -> Unit, value : Boolean) {
        this.callback = callback;
        this.value = value;
    }
    override fun invoke() {
        callback(value);
    }

}
