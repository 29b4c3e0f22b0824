/*
 * Draws a progress indicator centered in a parent box. Progress is read from a shared Ref, and one
 * of two string resources is chosen by whether that value is zero.
 */
package app.campaign.recording

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import app.media.view.ProgressIndicator
import kotlin.jvm.internal.Ref

/**
 * Composable content centered in the box of MediaInputQuestionView.ScrollContentView.
 */
internal class StringResourceLambda(
    private val parentScope: BoxScope,
    private val state: Ref.ObjectRef<Float?>
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // align is only available inside BoxScope, so the stored parent scope is entered to build
        // the modifier.
        val modifier = with(parentScope) { Modifier.align(Alignment.Center) }
        // state.element must be non-null here, because casting null to Float throws before the
        // message is chosen.
        val progress = (state.element as Float)
        // Exactly 0f selects the first string, and any other value, for example 0.5f, selects the
        // second.
        val message = if ((state.element as Float?) == 0f)
            stringResource(2132017600)
        else
            stringResource(2132017599)
        ProgressIndicator(modifier, progress, message)
    }
}
