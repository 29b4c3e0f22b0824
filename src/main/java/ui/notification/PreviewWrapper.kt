/*
 * Adapts ItemPlaceHolder into a composable function object that can be passed wherever a
 * no-argument content lambda is expected.
 */
package ui.notification

import androidx.compose.runtime.Composable

/**
 * Draws the notification placeholder.
 */
class PreviewWrapper(val changedBits: Int) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ItemPlaceHolder()
    }
}
