/*
 * Callback that writes an incoming value into a MutableState. It stores a String when kind is 0;
 * otherwise it converts a Number to Long.
 */
package prediction

import androidx.compose.runtime.MutableState

class StateSetterLambda(
    state: MutableState<*>,
    kind: Int,
) : (Any) -> Unit {
    val _state = state as MutableState<Any?>
    val _kind = kind

    override fun invoke(value: Any) {
        when (_kind) {
            0x0 -> {
                _state.value = value as String
            }

            else ->{
                // Fractions are truncated, so 3.9 is stored as 3. Input that is not a Number
                // throws ClassCastException.
                val longValue = (value as Number).toLong()
                _state.value = longValue
            }
        }
    }
}
