/*
 * Renders an answer panel half the screen tall, with a title, an outlined text field, a top-end
 * button wired to onClickSend, and a full-width bottom button that hands the typed text to
 * onValueChange. The typed text lives in remembered state inside the inner view, so callers see it
 * only when the bottom button is pressed. The stateful wrapper creates a FocusRequester, passes it
 * down, and after composition focuses the field and shows the keyboard if the first shouldFocus
 * was true. shouldFocus also decides whether the field and buttons are enabled.
 */
package prediction

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.obvadex.R
import app.theme.AppTheme

@Composable
fun PredictionOpenEndedInputStatefulView(
    shouldFocus: Boolean,
    sendEnabled: Boolean,
    onValueChange: (String) -> Unit,
    onClickSend: () -> Unit
) {
    // Remembered once, so only the shouldFocus value from the first composition decides whether
    // focus is requested; later changes are ignored.
    var lastFocus by remember { mutableStateOf(shouldFocus) }
    // Remembering keeps one requester across recompositions, so the effect keyed on it below
    // starts once instead of restarting each time.
    val focusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current
    PredictionOpenEndedInputView(shouldFocus, focusRequester, onValueChange, onClickSend)
    // Effects run after composition, so the requester is already attached to the text field when
    // requestFocus is called.
    LaunchedEffect(focusRequester) {
        if (lastFocus) {
            focusRequester.requestFocus()
            // When no keyboard controller is available, only focus is requested.
            keyboardController?.show()
        }
    }
}

@Composable
fun PredictionOpenEndedInputView(
    shouldFocus: Boolean,
    focusRequester: FocusRequester?,
    onValueChange: (String) -> Unit,
    onClickSend: () -> Unit
) {
    // Panel height is half the screen height; an 800dp tall screen gives a 400dp panel.
    val px = LocalConfiguration.current.screenHeightDp.dp / 2
    // Input starts empty and is reset if this view leaves composition.
    var inputState by remember { mutableStateOf("") }
    // Send needs an enabled panel and at least one character: shouldFocus true with "" gives
    // false, with "a" gives true.
    val sendEnabled = shouldFocus && inputState.isNotEmpty()
    // A disabled send button is still drawn, at 20% opacity.
    val alpha = if (sendEnabled) 1f else 0.2f

    AppTheme(false) {
        ConstraintLayout(
            modifier = Modifier
                .fillMaxWidth()
                .height(px)
                .padding(start = 16.dp, top = 0.dp, end = 16.dp, bottom = 24.dp)
        ) {
            // These references are what the constrainAs blocks link against to place each child.
            val (submitButton, inputTitle, inputBox, sendButton) = createRefs()
            val colors = MaterialTheme.colors

            TextButton(
                onClick = onClickSend,
                modifier = Modifier
                    .constrainAs(submitButton) {
                        // Aligned on the title's baseline so both labels share one text line,
                        // the title at the start and this button at the end.
                        baseline.linkTo(inputTitle.baseline)
                        end.linkTo(parent.end)
                    },
                enabled = shouldFocus,
                content = OpenEndedTextLambda(stringResource(R.string.close))
            )

            Text(
                modifier = Modifier.constrainAs(inputTitle) {
                    top.linkTo(parent.top)
                },
                text = stringResource(R.string.label_answer),
                fontSize = 18.sp,
                fontWeight = FontWeight.Medium,
                color = colors.onSurface,
            )

            OutlinedTextField(
                modifier = Modifier
                    .constrainAs(inputBox) {
                        top.linkTo(inputTitle.bottom)
                        // Keeps the field's bottom 68dp above the send button's top.
                        bottom.linkTo(sendButton.top, 68.dp)
                    }
                    // Only attach the focus requester when one is given
                    .let { modifier -> focusRequester?.let { modifier.focusRequester(it) } ?: modifier },
                value = inputState,
                onValueChange = { inputState = it },
                enabled = shouldFocus,
                colors = TextFieldDefaults.outlinedTextFieldColors(
                    textColor = colors.onSurface
                ),
            )

            Spacer(Modifier.height(56.dp))

            TextButton(
                modifier = Modifier
                    .constrainAs(sendButton) {
                        bottom.linkTo(parent.bottom)
                    }
                    .fillMaxWidth()
                    .alpha(alpha),
                colors = ButtonDefaults.textButtonColors(backgroundColor = colors.onSurface),
                onClick = { onValueChange(inputState) },
                enabled = sendEnabled,
                shape = RoundedCornerShape(50),
                content = InputButtonLabelLambda.CONTENT
            )
        }
    }
}
