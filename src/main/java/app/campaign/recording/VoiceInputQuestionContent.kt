/*
 * Renders one campaign question that can be answered either by typing or by speaking: the prompt
 * text, an optional image and video, a length-limited text box and a voice recorder. The
 * composable reads mode, answer, elapsed time and progress from the State objects it is given. It
 * writes back only through the view: the private extensions at the end cast the view's text and
 * mode flows to MutableStateFlow and set them, and focus and recorder events go through
 * view.onEvent. Which sections appear depends on view.completed and on whether the question has an
 * audioFile, and the current VoiceInputState decides between text field and placeholder and how
 * the labels are styled.
 */
package app.campaign.recording

import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.foundation.border
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.voice.VoiceInputState
import app.theme.AppColors
import com.bumptech.glide.Glide
import com.obvadex.R
import com.obvadex.ui.main.explore.campaign.view.VoiceInputQuestionView
import android.widget.TextView
import app.voice.FocusChangedEvent
import kotlinx.coroutines.flow.MutableStateFlow

@Composable
fun VoiceInputQuestionContent(
    modeState: State<VoiceInputState>,
    view: VoiceInputQuestionView,
    textColorState: State<Color>,
    answerState: State<String>,
    elapsedState: State<Number>,
    progressState: State<Number>,
) {
    // Dark mode picks a lighter grey for secondary text so it stays readable on a dark background,
    // and a darker grey otherwise.
    val isdarkmode = isSystemInDarkTheme()
    val dimmetxt = if (isdarkmode) {
        AppColors.AppLightGrey
    } else {
        AppColors.AppDarkGrey
    }

    // Primary text colour, used for the active label, the typed answer and the speak prompt when
    // voice is the active choice.
    val TextColor = if (isdarkmode) {
        AppColors.AppLightWhite
    } else {
        AppColors.AppBlack
    }

    // Scrolling is switched off while Recording, so a drag during recording does not move the
    // column under the recorder.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(
                rememberScrollState(),
                enabled = modeState.value != VoiceInputState.Recording
            ),
        verticalArrangement = Arrangement.Top
    ) {
        // Prompt and media
        AndroidView(
            factory = { ctx ->
                TextView(ctx).apply {
                    // The factory runs only when the TextView is created and there is no update
                    // block, so the size, colour and subject are applied once and a later change
                    // of textColorState does not repaint this text.
                    textSize = 15f
                    setTextColor(textColorState.value.toArgb())
                    text = view.question.getSubject(ctx)
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 12.dp)
        )

        // The image view is built only when the question has an image, and Glide fills it
        // asynchronously after the view exists.
        if (view.question.image != null) {
            AndroidView(
                factory = { ctx ->
                    ImageView(ctx).apply {
                        // The width matches the parent and the height wraps, so with FIT_CENTER
                        // the whole image is shown at the column width and its height follows the
                        // loaded image.
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        scaleType = ImageView.ScaleType.FIT_CENTER
                        Glide.with(ctx)
                            .load(view.question.image)
                            .into(this)
                    }
                },
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .clip(RoundedCornerShape(12.dp))
            )
        }

        // The video section is skipped for both a null and an empty video string.
        val video = view.question.video
        if (!video.isNullOrEmpty()) {
            // isLoading is set to true once per video, not on every recomposition.
            remember(video) { view.isLoading.value = true }
            // Card keeps the video's own aspect ratio
            val ratio = view.question.width.toFloat() / view.question.height
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
            ) {
                // aspectRatio derives the card height from its width, e.g. a 1920×1080 video gives
                // a ratio of about 1.78, so a 360dp wide card is about 202dp tall.
                Card(
                    modifier = Modifier
                        .fillMaxWidth()
                        .aspectRatio(ratio)
                        .clip(RoundedCornerShape(12.dp)),
                    elevation = 0.dp
                ) {
                    // The player is drawn inside the clipped card, so its corners follow the 12dp
                    // rounding.
                    view.VideoPlayer(view.question)
                }
            }
        }

        Spacer(
            modifier = Modifier
                .height(4.dp)
        )

        // Shown only before completion; it turns bold and takes the primary colour while the user
        // is typing, and is dimmed otherwise.
        if (view.completed == false) {
            Text(
                text = stringResource(R.string.answer_completed),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp),
                color = if(modeState.value == VoiceInputState.TextInputting) TextColor else dimmetxt,
                fontWeight = if(modeState.value == VoiceInputState.TextInputting) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center,

                )
        }
        // isDisabled is true only when all three hold, e.g. isLoading true, answerAfterWatching
        // true and isSubmitting false; once isSubmitting turns true it becomes false again. Both
        // the text field and the recorder receive this flag.
        val hasWatchedVideo by view.isLoading.collectAsState()
        val isSubmitting by view.isSubmitting.collectAsState()
        val isDisabled = hasWatchedVideo && view.question.answerAfterWatching && !isSubmitting

        // Before completion the text area is always shown; after completion it remains only when
        // the question has no audioFile.
        if (!view.completed || view.question.audioFile == null) {
            Column(verticalArrangement = Arrangement.Top, modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 0.dp)
                .border(1.dp, AppColors.AppDarkGrey, RoundedCornerShape(8.dp)),
                horizontalAlignment = Alignment.End,
                content = {
                    if (modeState.value != VoiceInputState.Ideal && modeState.value != VoiceInputState.TextInputting) {
                        // In any mode other than Ideal and TextInputting, such as Recording, a box
                        // of the same 140dp height shows the hint text in place of the field, so
                        // the layout does not jump.
                        Box(
                            contentAlignment = Alignment.Center,
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(140.dp)
                                .padding(horizontal = 8.dp, vertical = 0.dp)
                        ) {

                            Text(
                                text = stringResource(R.string.type_answer),
                                color = if (isdarkmode) {
                                    AppColors.AppDarkGrey
                                } else {
                                    AppColors.AppMediumGrey
                                },
                                fontWeight = FontWeight.Normal,
                                textAlign = TextAlign.Center,

                                )
                        }
                    } else {
                        // The field shows answerState and never holds text of its own; every edit
                        // goes through setAnswer into the view's text flow and comes back through
                        // answerState.
                        OutlinedTextField(
                            value = answerState.value,
                            onValueChange = { newText ->
                                if (newText.length <= view.maxTextLength) {
                                    // Input over the limit is cut rather than rejected, e.g. with
                                    // maxTextLength 500, pasting text that would make 520
                                    // characters keeps the first 500.
                                    view.setAnswer(newText)
                                } else {
                                    // Limit text to allowed max length
                                    view.setAnswer(newText.take(view.maxTextLength))
                                }
                            },
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(140.dp)
                                .onFocusChanged {
                                    // Gaining focus moves the view into TextInputting and sends
                                    // FocusChangedEvent(true) through onEvent.
                                    if (it.isFocused) {
                                        view.setVisibleMode(VoiceInputState.TextInputting)
                                        view.answerviewinactive()
                                    } else {
                                        // Losing focus resets the mode to Ideal and clears the
                                        // answer only when nothing was typed and the question is
                                        // not completed; with text present the mode stays
                                        // TextInputting.
                                        if (answerState.value.isEmpty() && !view.completed) {
                                            view.setVisibleMode(VoiceInputState.Ideal)
                                            view.setAnswer("")
                                        }
                                    }
                                },
                            enabled = !view.completed && !isDisabled,
                            placeholder = {
                                Text(
                                    text = stringResource(R.string.type_answer),
                                    color = dimmetxt,
                                )
                            },
                            maxLines = 5,
                            colors = TextFieldDefaults.outlinedTextFieldColors(
                                textColor = TextColor,
                                focusedBorderColor = Color.Transparent,
                                unfocusedBorderColor = Color.Transparent,
                                disabledBorderColor = Color.Transparent,
                                errorBorderColor = Color.Transparent
                            )
                        )
                    }
                    // Character count display
                    Text(
                        text = if (modeState.value == VoiceInputState.TextInputting)
                            "${answerState.value.length}/${view.maxTextLength}" else "",
                        modifier = Modifier.padding(
                            start = 0.dp,
                            top = 0.dp,
                            end = 8.dp,
                            bottom = 8.dp
                        ),
                        style = MaterialTheme.typography.body2,
                        color = dimmetxt
                    )
                }
            )
        }

        // Divider and voice prompt
        if (view.completed == false) {
            // The divider, the "or" label and the speak prompt belong to the choice between the
            // two answer types, so the whole block is left out once completed.
            Spacer(modifier = Modifier.height(42.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceEvenly,
                modifier = Modifier.fillMaxWidth()
            ) {
                // Both dividers take weight 1f, so they share the width left by the label equally.
                Divider(
                    color = dimmetxt,
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp)
                )
                Text(
                    text = stringResource(R.string.or_a),
                    color = dimmetxt
                )
                Divider(
                    color = dimmetxt,
                    modifier = Modifier
                        .weight(1f)
                        .padding(16.dp)
                )
            }
            Spacer(modifier = Modifier.height(42.dp))
            Text(
                text = stringResource(R.string.speak_an_answer),
                color = dimmetxt.takeIf {
                    // takeIf yields null when its condition fails, so the elvis falls back: the
                    // prompt is dimmed while typing or in FinalSpoken, and primary otherwise.
                    modeState.value == VoiceInputState.TextInputting || modeState.value == VoiceInputState.FinalSpoken
                } ?: TextColor,
                fontWeight = FontWeight.Bold.takeIf {
                    // The weight follows the opposite test, bold only outside TextInputting and
                    // FinalSpoken, so colour and weight change together.
                    modeState.value != VoiceInputState.TextInputting && modeState.value != VoiceInputState.FinalSpoken
                } ?: FontWeight.Normal,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(16.dp)
            )
        }

        // Before completion the recorder is always shown; after completion only when an audioFile
        // exists. Elapsed time and progress arrive as Number and are converted to Long and Float
        // here.
        if (!view.completed || view.question.audioFile != null) {
            // Speech input container
            VoiceRecorderView(
                modeState.value,
                view.completed,
                elapsedState.value.toLong(),
                view.timeLimit,
                progressState.value.toFloat(),
                isDisabled,
                view.onEvent
            )
        }
    }
}

/** Puts the typed answer into the view's text input state. */
private fun VoiceInputQuestionView.setAnswer(text: String) {
    (textInputStateFlow as MutableStateFlow<String>).value = text
}

/** Switches the view between its input modes. */
private fun VoiceInputQuestionView.setVisibleMode(mode: VoiceInputState) {
    (uiStateFlow as MutableStateFlow<VoiceInputState>).value = mode
}

/** Reports that the text answer took the focus from the voice answer. */
private fun VoiceInputQuestionView.answerviewinactive() {
    // The true flag is the only value sent from this file, and the focus handler sends it when the
    // text field gains focus.
    onEvent(FocusChangedEvent(true))
}
