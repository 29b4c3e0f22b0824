package prediction

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Captures its arguments and passes modifier and text to DescriptionTextView each time it runs;
 * the two flag values were the compiled call's change and default masks.
 */
internal fun StyledTextLambda(modifier: Modifier, text: CharSequence, flagsA: Int, flagsB: Int): @Composable () -> Unit = {
    DescriptionTextView(modifier, text)
}
