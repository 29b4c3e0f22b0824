/*
 * Suspending helper that acts only while the flag is true: it requests focus, waits 100 ms, then
 * shows the software keyboard.
 */
package prediction

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import kotlinx.coroutines.delay

suspend fun FocusAndKeyboardEffect(
    shouldFocusState: MutableState<Boolean>,
    focusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?
) {
    if (shouldFocusState.value) {
        focusRequester.requestFocus()
        delay(100)
        // A null controller skips the keyboard step, but the focus request and the delay still
        // run.
        keyboardController?.show()
    }
}
