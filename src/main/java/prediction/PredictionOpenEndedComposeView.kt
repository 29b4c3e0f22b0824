/*
 * Builds the composables for open-ended prediction items. DescriptionTextView draws either spanned
 * text or plain styled text. PredictionOpenEndedAdapterView keeps one remembered collapse flag and
 * maps each item subtype to a set of flags for PredictionOpenEndedView. That view works out the
 * height cap, button opacity, subtitle color and toggle label, then passes them to
 * PredictionOpenEndedContent inside ComposeTheme. PredictionOpenEndedStatefulView invokes a
 * ComposeLambda inside the same theme.
 */
package prediction

import android.text.Spanned
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.explore.questions.ComposeLambda
import app.player.SpannedText
import app.question.callbacks.QuestionActionHandler
import app.theme.AppTheme as ComposeTheme
import com.obvadex.R
import com.obvadex.ui.main.explore.DisplayQuestion

/**
 * Spanned input keeps its spans by going through SpannedText with the Subtitle1 appearance. Any
 * other sequence is flattened with toString and drawn as plain Text, ellipsized after maxLines,
 * which defaults to 200.
 */
@Composable
fun DescriptionTextView(
    modifier: Modifier = Modifier,
    sequence: CharSequence,
    textAlignment: TextAlign = TextAlign.Start,
    maxLines: Int = 200,
) = if (sequence is Spanned) {
    SpannedText(
        spanned = sequence,
        textAppearance = R.style.Subtitle1,
        alignment = textAlignment,
        modifier = modifier
    )
} else {
    var baseStyle = MaterialTheme.typography.h6
    // Only weight, size (19sp) and family are overridden, so every other h6 attribute still comes
    // from MaterialTheme.
    baseStyle = baseStyle.copy(fontWeight = FontWeight.Medium, fontSize = 19.sp, fontFamily = FontFamily.SansSerif)
    Text(
        text = sequence.toString(),
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLines,
        style = baseStyle,
        color = MaterialTheme.colors.onSurface,
        textAlign = textAlignment,
        modifier = modifier,
    )
}

@Composable
fun PredictionOpenEndedAdapterView(item: PredictionOpenEndedItem, onClickPrimary: () -> Unit) {
    // The flag is remembered for this call site, so expansion survives recomposition and is shared
    // by whichever branch renders. It starts as true, which means collapsed.
    val isCollapsible = remember { mutableStateOf(true) }
    // Toggles between the collapsed and expanded text
    val onClickHide = remember { { isCollapsible.value = !isCollapsible.value } }
    // NormalOption and DisabledText hide the subtitle and primary button, and DisabledText is also
    // disabled. Choice items hide the action button and show a primary label. Range items keep the
    // default subtitle, which shows actionLabel colored by isError.
    when (item) {
        is NormalOption -> PredictionOpenEndedView(
            titleText = item.text,
            isCollapsible = isCollapsible.value,
            showSubtitle = false,
            showPrimaryButton = false,
            onPrimaryClick = onClickPrimary,
            onActionClick = onClickHide
        )
        is DisabledText -> PredictionOpenEndedView(
            titleText = item.text,
            isCollapsible = isCollapsible.value,
            isEnabled = false,
            showSubtitle = false,
            showPrimaryButton = false,
            onPrimaryClick = onClickPrimary,
            onActionClick = onClickHide
        )
        is PredictionChoiceItem -> PredictionOpenEndedView(
            titleText = item.text,
            isCollapsible = isCollapsible.value,
            showSubtitle = false,
            showActionButton = false,
            primaryLabel = item.primaryLabel,
            onPrimaryClick = onClickPrimary,
            onActionClick = onClickHide
        )
        is PredictionRangeItem -> PredictionOpenEndedView(
            titleText = item.text,
            isCollapsible = isCollapsible.value,
            showActionButton = false,
            isError = item.isError,
            actionLabel = item.actionLabel,
            primaryLabel = item.primaryLabel,
            onPrimaryClick = onClickPrimary,
            onActionClick = onClickHide
        )
    }
}

@Composable
fun PredictionOpenEndedStatefulView(question: DisplayQuestion, actionHandler: QuestionActionHandler) {
    // The lambda is invoked by hand with currentComposer, so it composes as part of this
    // composable inside the theme.
    ComposeTheme(false) { ComposeLambda(0x2, question, actionHandler).invoke(currentComposer, 0) }
}

/**
 * Note the defaults: isError is true and subtitleText falls back to actionLabel. Callers that omit
 * them get the red color and the action label as the subtitle.
 */
@Composable
fun PredictionOpenEndedView(
    modifier: Modifier = Modifier,
    titleText: CharSequence,
    isCollapsible: Boolean,
    isEnabled: Boolean = true,
    showSubtitle: Boolean = true,
    actionLabel: CharSequence = "",
    showActionButton: Boolean = true,
    showPrimaryButton: Boolean = true,
    primaryLabel: CharSequence = "",
    isError: Boolean = true,
    subtitleText: CharSequence = actionLabel,
    footerText: CharSequence = "",
    showFooter: Boolean = false,
    onPrimaryClick: () -> Unit,
    onActionClick: () -> Unit,
) {
    // A title is capped only when it is longer than 200 characters and still collapsed. A
    // 250-character collapsed title gets 80dp, the same title expanded gets null (no fixed
    // height), and a 150-character title is never capped.
    val isLongText = titleText.length > 200
    val maxHeight = if (isLongText && isCollapsible) 80.dp else null
    // Disabled items draw their buttons at 20% opacity. The same isEnabled flag also turns off the
    // primary button.
    val buttonAlpha = if (isEnabled) {
        1f
    } else {
        .2f
    }
    val textColor = if (isError) {
        colorResource(R.color.light_red_900)
    } else {
        colorResource(R.color.green_700)
    }
    // The label reads "see more" while collapsed and "see less" once expanded, matching the toggle
    // handler that the adapter passes in.
    val label = if (isCollapsible) {
        stringResource(R.string.common_button_see_more)
    } else {
        stringResource(R.string.common_button_see_less)
    }
    ComposeTheme(false) {
        // PredictionOpenEndedContent returns a composable lambda, which is invoked at once inside
        // the theme.
        PredictionOpenEndedContent(
            modifier = modifier,
            // The see more / see less button only matters for titles long enough to be capped.
            showActionButton = isLongText && showActionButton,
            showPrimaryButton = showPrimaryButton,
            buttonAlpha = buttonAlpha,
            onPrimaryClick = onPrimaryClick,
            primaryEnabled = isEnabled,
            showSubtitle = showSubtitle,
            subtitleBackground = textColor,
            showFooter = showFooter,
            fixedHeight = maxHeight,
            titleText = titleText,
            onActionClick = onActionClick,
            actionLabel = label,
            subtitleText = subtitleText,
            footerArg = footerText,
            primaryLabel = primaryLabel,
        ).invoke()
    }
}
