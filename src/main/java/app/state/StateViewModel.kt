/*
 * Keeps screen state in a Compose mutable state; both setters log and then write it, and the
 * lambda form computes the value first.
 */
package app.state

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel

abstract class StateViewModel<S>(initial: S) : ViewModel() {
    val state = mutableStateOf(initial)
    fun setState(value: S) {
        println("Set state: $value")
        state.value = value
    }

    fun setState(update: () -> S) = setState(update())
}
