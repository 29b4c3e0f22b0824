/*
 * Renders a question's options as a centered vertical list, one PredictionOptionAdapterView per
 * option. For each option it formats the text, looks up the vote percentage and picks a display
 * state. That state depends on whether the option was voted, whether results are shown, whether
 * the owner voted for it and whether it sits at the selected index. selectedIndex is only read
 * here, and taps go to a handler built from onOptionClick and the option's index.
 */
package prediction

import lambdas.OptionClickHandler
import ui.notification.LambdaDispatcher
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.obvadex.ui.main.explore.DisplayQuestion

@Composable
fun PredictionOptionListContent(
    question: DisplayQuestion,
    selectedIndex: MutableState<Int>,
    showResults: Boolean,
    highlightSelected: Boolean,
    onOptionClick: LambdaDispatcher,
) {
    val color = colorResource(2131099722)
    Column(
        Modifier.background(Color.Transparent)
            .padding(
                horizontal = 0.dp,
                vertical = 8.dp,
            ),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
    ) {
        question.options.mapIndexed { index, option ->
            val text = option.formatText(color.toArgb(), null) ?: ""
            val id = option.id
            val ratio = question.calculateVotePercentage(id)
            // This compares the list position, not the option id, against the shared selected
            // index.
            val clicked = index == selectedIndex.value
            // An option is selected when the question owner's voted option id equals this option's
            // id.
            val selected = question.ownerVotedOptionId == id
            // Display state depends on the user's vote, whether results are shown and the current click
            val state = when {
                option.voted -> {
                    when {
                        // Once results are shown, a voted option is correct or incorrect depending
                        // on the owner's pick; before that it is plain Voted.
                        showResults -> when {
                            selected -> VotedAnnouncedCorrect(text, ratio)
                            else -> VotedAnnouncedIncorrect(text, ratio)
                        }

                        showResults -> throw NoWhenBranchMatchedException()
                        else -> Voted(text)
                    }
                }

                option.voted -> throw NoWhenBranchMatchedException()
                // Options that were not voted show their percentage once results are out, and the
                // owner's pick gets its own state.
                showResults -> when {
                    selected -> AnnouncedOwnerSelect(text, ratio)
                    else -> Announced(text, ratio)
                }

                showResults -> throw NoWhenBranchMatchedException()
                else -> when {
                    // Highlighting takes precedence over clicks, so with highlightSelected true
                    // every such row is Normal. Otherwise, selectedIndex 2 makes only the third
                    // row Clicked.
                    highlightSelected -> Normal(text)
                    highlightSelected -> throw NoWhenBranchMatchedException()
                    clicked -> Clicked(text)
                    else -> Normal(text)
                }
            }
            PredictionOptionAdapterView(
                Modifier
                    .padding(
                        horizontal = 0.dp,
                        vertical = 4.dp,
                    )
                    .clickable(
                        onClick = OptionClickHandler(onOptionClick, index, option, 1),
                    ),
                state,
            )
        }
    }
}
