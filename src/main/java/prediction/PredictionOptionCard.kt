/*
 * Renders one prediction option as an 84dp card built from stacked layers: an optional progress
 * fill, the option row, and an optional centred placeholder message. The card holds no state, so
 * every visual change comes from the parameters the caller passes. The blur or alpha modifier
 * touches only the middle row, so the progress fill and the placeholder stay sharp.
 */
package prediction

import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import com.obvadex.R
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.Image
import app.player.SpannedText
import com.obvadex.core.util.extensions.blurOrTranslucent
import android.text.Spanned

@Composable
fun PredictionOptionCard(
    modifier: Modifier,
    selected: Boolean,
    progressLevel: Int,
    blurRadius: Int,
    alpha: Float,
    showPlaceholder: Boolean,
    progressFraction: Float,
    progressColor: Color,
    text: CharSequence,
    checked: Boolean,
    subtitle: String?
) {
    // A 2dp primary-coloured border marks the selected option, and null leaves the card without
    // any border.
    val selectedBorder = if (selected) {
        BorderStroke(2.dp, MaterialTheme.colors.primary)
    } else null

    // The tint contrasts with the theme at 10% opacity: white at alpha 0.1 in dark theme and black
    // at alpha 0.1 in light theme, so the card stays faintly visible on either background.
    val cardBackground = (if (!MaterialTheme.colors.isLight) Color.White else Color.Black).copy(alpha = 0.1f)

    Card(
        elevation = 0.dp,
        shape = RoundedCornerShape(4.dp),
        modifier = modifier
            .fillMaxWidth()
            .height(84.dp),
        backgroundColor = cardBackground,
        border = selectedBorder
    ) {
        // Progress fill drawn behind the option content
        if (progressLevel > 0) {
            // Only whether progressLevel is positive decides if the fill is drawn, and its width
            // comes solely from progressFraction, so a positive level with fraction 0 shows
            // nothing.
            Box(modifier = Modifier.fillMaxSize()) {
                // fillMaxWidth(fraction) covers that share of the card width from the start edge,
                // so 0.35 covers 35 percent; the 4dp clip matches the card's rounded corners.
                Box(
                    Modifier
                        .fillMaxWidth(progressFraction)
                        .fillMaxHeight()
                        .clip(RoundedCornerShape(4.dp))
                        .background(progressColor)
                )
            }
        }

        Row(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .blurOrTranslucent(blurRadius.dp, alpha),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
            ) {
                // Spanned text goes to SpannedText so its span styling is kept; any other
                // CharSequence is flattened with toString and drawn as plain 18sp text.
                if (text is Spanned) {
                    SpannedText(spanned = text)
                } else {
                    Text(
                        text = text.toString(),
                        color = MaterialTheme.colors.onSurface,
                        fontSize = 18.sp,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            Box(
                modifier = Modifier
                    .width(48.dp)
                    .wrapContentHeight(),
                contentAlignment = Alignment.CenterEnd
            ) {
                if (checked) {
                    // The check mark sits on a white 24dp rounded square, with the icon tinted in
                    // the primary colour.
                    Box(
                        modifier = Modifier
                            .size(24.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(Color.White),
                        contentAlignment = Alignment.CenterEnd
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_check_vector),
                            contentDescription = "check",
                            colorFilter = ColorFilter.tint(MaterialTheme.colors.primary)
                        )
                    }
                }

                // The subtitle shares the right-hand column with the check mark and is skipped
                // when null.
                subtitle?.let {
                    Text(it, color = MaterialTheme.colors.onSurface, fontSize = 18.sp, fontWeight = FontWeight.Medium)
                }
            }
        }

        // Declared last, the placeholder draws on top of the progress fill and the row, centred
        // over the whole card.
        if (showPlaceholder) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(
                    stringResource(id = R.string.predictions_live_placeholder),
                    color = MaterialTheme.colors.primary,
                    fontWeight = FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}
