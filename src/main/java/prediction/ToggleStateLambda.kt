/*
 * Wraps a boolean MutableState in a no-argument callback whose kind picks what it writes on each
 * call.
 */
package prediction

import androidx.compose.runtime.MutableState

internal class ToggleStateLambda(private val state: MutableState<Boolean>, private val kind: Int) : kotlin.jvm.internal.Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        // With kind 0, a value of true becomes false.
        if (kind == 0) {
            state.value = !state.value;
        } else if (kind == 1) {
            state.value = false;
        } else {
            // Any other kind, for example 2 or -1, sets the value to true.
            state.value = true
        }
    }
}
