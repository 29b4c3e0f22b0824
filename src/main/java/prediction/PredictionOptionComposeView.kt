/*
 * Draws prediction options as cards. PredictionOptionAdapterView maps each option state subtype to
 * a fixed set of display flags, and PredictionOptionView turns those flags into a border value,
 * alpha, check colour and progress fraction before drawing the card under the light theme.
 * PredictionOptionListView keeps a per-question clicked-id state and shares it with a dispatcher
 * built from the question and both callbacks.
 */
package prediction

import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import app.explore.questions.OptionLambda
import com.obvadex.R
import com.obvadex.ui.main.explore.DisplayQuestion
import app.theme.AppTheme
import ui.notification.LambdaDispatcher

@Composable
fun PredictionOptionAdapterView(modifier: Modifier, option: PredictionOptionState) {
    when (option) {
        is Clicked -> {
            // Clicked shows border and placeholder and leaves percentage at 0, so the fraction is
            // 0.
            PredictionOptionView(modifier, showBorder = true, showPlaceholder = true, text = option.text)
        }
        is Voted -> {
            // Voted sets the check and label flags at 100 percent, giving fraction 1.0, but passes
            // no label text.
            PredictionOptionView(
                modifier,
                showBorder = false,
                showPlaceholder = false,
                showCheck = true,
                showLabel = true,
                text = option.text,
                percentage = 100
            )
        }
        is VotedAnnouncedIncorrect -> {
            // Label text puts the sign first, so percentage 42 becomes "%42"; this state is
            // checked but not selected.
            PredictionOptionView(
                modifier,
                selected = false,
                showBorder = false,
                showPlaceholder = false,
                showCheck = true,
                showLabel = false,
                text = option.text,
                percentage = option.percentage,
                label = "%${option.percentage}"
            )
        }
        is Announced -> {
            // Same flags as VotedAnnouncedIncorrect except the check is off.
            PredictionOptionView(
                modifier,
                selected = false,
                showBorder = false,
                showPlaceholder = false,
                showCheck = false,
                showLabel = false,
                text = option.text,
                percentage = option.percentage,
                label = "%${option.percentage}"
            )
        }
        is VotedAnnouncedCorrect -> {
            // The only branch with both selected and showCheck set.
            PredictionOptionView(
                modifier,
                selected = true,
                showBorder = false,
                showPlaceholder = false,
                showCheck = true,
                showLabel = false,
                text = option.text,
                percentage = option.percentage,
                label = "%${option.percentage}"
            )
        }
        is AnnouncedOwnerSelect -> {
            PredictionOptionView(
                modifier,
                selected = true,
                showBorder = false,
                showPlaceholder = false,
                showCheck = false,
                showLabel = false,
                text = option.text,
                percentage = option.percentage,
                label = "%${option.percentage}"
            )
        }
        is Normal -> {
            // Percentage 0 and a null label mean no fill and no label text.
            PredictionOptionView(
                modifier,
                selected = false,
                showBorder = false,
                showPlaceholder = false,
                showCheck = false,
                showLabel = false,
                text = option.text,
                percentage = 0,
                label = null
            )
        }
    }
}

/**
 * key(question.id) starts a fresh composition group per question, so the remembered clickedId is
 * discarded when a different question is shown.
 */
@Composable
fun PredictionOptionListView(question: DisplayQuestion, onOptionClick: OptionLambda, onAnnounce: OptionLambda) {
    key(question.id) {
        // Starts at -1; the same state object goes to both the dispatcher and the content.
        val clickedId = remember { mutableStateOf(-1) }
        val isExpired = question.isExpired
        // Any non-null ownerVotedOptionId counts as the owner having voted.
        val isOwnerVoted = question.ownerVotedOptionId != null
        // Built anew on every recomposition rather than remembered, so it captures the current
        // question and callbacks.
        val dispatcher = LambdaDispatcher(clickedId, question, onAnnounce, onOptionClick, 1)
        AppTheme(darkTheme = false) {
            PredictionOptionListContent(question, clickedId, isOwnerVoted, isExpired, dispatcher)
        }
    }
}

/**
 * Border value is 4 with alpha 0.1 when showBorder is set, else 0 and 1.0; the check colour is
 * green only when showCheck is set; percentage is passed both raw and as a fraction, e.g. 42 gives
 * 0.42.
 */
@Composable
fun PredictionOptionView(
    modifier: Modifier, selected: Boolean = false, showBorder: Boolean = false, showCheck: Boolean = false,
    showPlaceholder: Boolean = false, showLabel: Boolean = false, text: CharSequence, percentage: Int = 0,
    label: String? = null, onClick: () -> Unit = {}
) {
    val borderColor = if (showBorder) 4 else 0
    val alpha = if (showBorder) 0.1f else 1.0f
    val checkColor = if (showCheck) colorResource(R.color.green) else colorResource(R.color.main1)
    AppTheme(false) {
        PredictionOptionCard(
            modifier, selected, percentage, borderColor,
            alpha, showPlaceholder, percentage.toFloat() / 100, checkColor, text, showLabel, label
        )
    }
}
