/*
 * Lays out a phone-number confirmation screen inside the given padding as a function object. The
 * number sits at the top, then the code view 16 dp below, an optional back button 32 dp below that
 * and an optional spinner 32 dp below the back button, with Continue pinned to the bottom. All
 * state comes in through immutable constructor values, so showing new state needs a new instance.
 * Actions leave only through the two callbacks.
 */
package ui.phonenumber.views

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import java.time.LocalDateTime

class VerifyPhoneNumberContent(
    private val initialPhoneNumber: String,
    private val initialPrefix: String,
    private val permitted: Boolean,
    private val permitting: Boolean,
    private val verificationCodes: List<String>,
    private val countdownTime: LocalDateTime?,
    private val keyboardVisible: Boolean,
    private val isError: Boolean,
    private val onBackClick: () -> Unit,
    private val onPermitClick: () -> Unit
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(innerPadding: PaddingValues) {
        // innerPadding is applied first, then a further 16 dp on every side inside it.
        ConstraintLayout(
            modifier = Modifier
                .fillMaxSize()
                .padding(innerPadding)
                .padding(16.dp)
        ) {
            val (phoneNumber, codeView, backButton, progress, permitButton) = createRefs()

            // The prefix and number are joined with no separator, so "+1" and "5550100" show as
            // "+15550100".
            Text(
                text = initialPrefix + initialPhoneNumber,
                style = MaterialTheme.typography.h5,
                modifier = Modifier.constrainAs(phoneNumber, FillWidthTopPaddedToParent)
            )

            // isError shows the code view's warning icon, and its fields in the error colour.
            VerificationCodeView(
                modifier = Modifier.constrainAs(codeView, ConstrainBelowFillWidth(phoneNumber)),
                isError = isError,
                codes = verificationCodes,
                time = countdownTime
            )

            // The back button is left out while the keyboard is visible.
            if (!keyboardVisible) {
                TextButton(
                    onClick = onBackClick,
                    modifier = Modifier.constrainAs(backButton, ConstrainBelowWithParentSpan32(codeView))
                ) {
                    Text(
                        text = "Back",
                        style = MaterialTheme.typography.button,
                        color = MaterialTheme.colors.primary
                    )
                }
            }

            // The spinner shows only while permitting is true, the same state that disables
            // Continue.
            if (permitting) {
                CircularProgressIndicator(
                    modifier = Modifier.constrainAs(progress, ConstrainBelowWithParentSpanAlt(backButton))
                )
            }

            // The button is disabled once permitted is true or while permitting is true. With
            // permitted false and permitting true, it cannot fire onPermitClick again.
            Button(
                onClick = onPermitClick,
                enabled = !permitted && !permitting,
                modifier = Modifier.constrainAs(permitButton, MatchParentBottomToParent)
            ) {
                Text(text = "Continue")
            }
        }
    }
}
