/*
 * Shows verification codes as a row of read-only fields, with a warning icon beside the row and a
 * countdown beneath it. The icon appears only when isError is true, and the countdown only when
 * time is non-null. Both are placed relative to the row by this package's constraint blocks.
 */
package ui.phonenumber.views

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Warning
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import java.time.LocalDateTime

@Composable
fun VerificationCodeView(
    modifier: Modifier,
    isError: Boolean,
    codes: List<String>,
    time: LocalDateTime?,
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp)
    ) {
        val (codeRow, errorIcon, countdown) = createRefs()

        Row(modifier = Modifier.constrainAs(codeRow) { top.linkTo(parent.top) }) {
            // Each code gets one field with weight 1, so the row width is split equally, and four
            // codes take a quarter each. Because the fields are read-only and onValueChange does
            // nothing, a value changes only when the caller passes new codes.
            codes.forEach { code ->
                OutlinedTextField(
                    value = code,
                    onValueChange = {},
                    readOnly = true,
                    singleLine = true,
                    isError = isError,
                    modifier = Modifier.weight(1f)
                )
            }
        }

        if (isError) {
            Icon(
                imageVector = Icons.Default.Warning,
                contentDescription = null,
                tint = MaterialTheme.colors.error,
                modifier = Modifier.constrainAs(errorIcon, ConstrainNextToReferences(codeRow, codeRow))
            )
        }

        // Only the time-of-day part is shown, formatted by LocalTime.toString. A time of 00:01:30
        // shows as "00:01:30", and one whose seconds and nanos are zero shows only "00:01".
        time?.let { countdownTime ->
            Text(
                text = countdownTime.toLocalTime().toString(),
                modifier = Modifier.constrainAs(countdown, ConstrainBelowWithParentSpan16(codeRow))
            )
        }
    }
}
