package prediction

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Captures its arguments and passes them unchanged to DescriptionText each time it runs.
 */
internal fun StyledTextLambda(modifier: Modifier, text: CharSequence, flagsA: Int, flagsB: Int): @Composable () -> Unit = {
    DescriptionText(modifier, text, flagsA, flagsB)
}
