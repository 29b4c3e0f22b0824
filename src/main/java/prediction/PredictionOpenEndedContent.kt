/*
 * Builds a vertical prediction card as a composable function object: all its inputs are fixed at
 * construction, and each call to invoke emits the layout again from those stored values. It always
 * draws a title area first and a 12 dp bottom gap last. Between them, four flags pick up to four
 * optional parts, always in the same order: an outlined action button, a filled primary button, a
 * tinted subtitle panel and a footer line.
 */
package prediction

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.obvadex.R

class PredictionOpenEndedContent(
    private val modifier: Modifier,
    private val showActionButton: Boolean,
    private val showPrimaryButton: Boolean,
    private val buttonAlpha: Float,
    private val onPrimaryClick: () -> Unit,
    private val primaryEnabled: Boolean,
    private val showSubtitle: Boolean,
    private val subtitleBackground: Color,
    private val showFooter: Boolean,
    private val fixedHeight: Dp?,
    private val titleText: CharSequence,
    private val onActionClick: () -> Unit,
    private val actionLabel: String,
    private val subtitleText: CharSequence,
    private val footerArg: CharSequence,
    private val primaryLabel: CharSequence,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(
            modifier = modifier,
            verticalArrangement = Arrangement.Top
        ) {
            // A non-null fixedHeight fixes the title area at exactly that height whatever the text
            // needs. Null lets the area grow or shrink to fit the title.
            Box(
                modifier = if (fixedHeight != null) {
                    Modifier
                        .fillMaxWidth()
                        .height(fixedHeight)
                } else {
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                }
            ) {
                DescriptionTextView(sequence = titleText)
            }

            if (showActionButton) {
                // A Spacer with bottom padding takes up that padding as its height, so each
                // optional part gets its own gap only when it is shown.
                Spacer(modifier = Modifier.padding(bottom = 4.dp))
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    contentAlignment = Alignment.TopCenter
                ) {
                    // RoundedCornerShape(50) is a percentage, so the corners form a pill at any
                    // button size. The transparent background and the 1 dp onSurface border give
                    // an outlined look.
                    TextButton(
                        modifier = Modifier,
                        onClick = onActionClick,
                        colors = ButtonDefaults.textButtonColors(
                            backgroundColor = Color.Transparent,
                            contentColor = MaterialTheme.colors.onSurface
                        ),
                        border = BorderStroke(1.dp, MaterialTheme.colors.onSurface),
                        shape = RoundedCornerShape(50),
                        content = OpenEndedTextLambda(actionLabel)
                    )
                }
            }

            if (showPrimaryButton) {
                Spacer(modifier = Modifier.padding(bottom = 4.dp))
                // buttonAlpha fades the whole button, background and label alike, whatever
                // primaryEnabled is. primaryEnabled alone decides whether clicks reach
                // onPrimaryClick.
                TextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .alpha(buttonAlpha),
                    onClick = onPrimaryClick,
                    enabled = primaryEnabled,
                    shape = RoundedCornerShape(50),
                    colors = ButtonDefaults.textButtonColors(
                        backgroundColor = MaterialTheme.colors.onSurface
                    ),
                    content = { Text(primaryLabel.toString(), color = MaterialTheme.colors.surface) }
                )
            }

            if (showSubtitle) {
                Spacer(modifier = Modifier.padding(bottom = 8.dp))
                // The clip comes before background, so the tint fills the rounded 20 dp shape
                // rather than a square. The padding comes after, so it insets the text inside the
                // tinted panel.
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .clip(RoundedCornerShape(20.dp))
                        .background(subtitleBackground)
                        .padding(8.dp)
                ) {
                    // The text colour is fixed at black whatever the theme is, so
                    // subtitleBackground has to stay light enough to read against. Text past ten
                    // lines is cut off with an ellipsis.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = "$subtitleText",
                        overflow = TextOverflow.Ellipsis,
                        color = Color.Black,
                        textAlign = TextAlign.Center,
                        maxLines = 10
                    )
                }
            }

            if (showFooter) {
                Spacer(modifier = Modifier.padding(bottom = 8.dp))
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 8.dp),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Text(
                        modifier = Modifier
                            .fillMaxWidth(),
                        text = stringResource(R.string.prediction_open_ended_footer, footerArg.toString()),
                        overflow = TextOverflow.Ellipsis,
                        color = MaterialTheme.colors.onSurface,
                        textAlign = TextAlign.Center,
                        maxLines = 10
                    )
                }
            }

            Spacer(modifier = Modifier.padding(bottom = 12.dp))
        }
    }
}
