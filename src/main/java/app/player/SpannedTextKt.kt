package app.player

import android.text.Spanned
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.viewinterop.AndroidView

/** Shows [spanned] in a [android.widget.TextView] hosted in Compose. */
@Composable
fun SpannedText(
    modifier: Modifier = Modifier,
    spanned: Spanned,
    textAppearance: Int? = null,
    overflow: TextOverflow = TextOverflow.Ellipsis,
    alignment: TextAlign = TextAlign.Start,
) {
    // The text is always ellipsized at the end, whatever overflow is passed
    val finalOverflow = TextOverflow.Ellipsis
    // The factory creates the TextView once; the updater then applies the arguments to that same
    // view.
    AndroidView(
        factory = textViewFactory,
        modifier = modifier,
        update = SpannedTextUpdater(spanned, textAppearance, finalOverflow, alignment),
    )
}
