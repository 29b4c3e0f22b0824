/*
 * Shows a countdown inside a format string: a LaunchedEffect keyed on date restarts a timer that
 * writes remaining seconds into remembered state. Each recomposition formats that state and puts
 * it into text, and a DisposableEffect cancels the timer when leaving composition.
 */
package ui.phonenumber.views

import android.os.CountDownTimer
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlin.jvm.internal.Ref

@Composable
fun CountDownText(modifier: Modifier, text: String, timeFormat: String, date: LocalDateTime) {
    val remainingSeconds = remember { mutableStateOf(0L) }
    val timerRef = remember { Ref.ObjectRef<CountDownTimer?>() }

    LaunchedEffect(date) {
        CountDownTimerEffect(timerRef, remainingSeconds, date)
    }

    // Seconds count up from midnight, e.g. 90 gives 00:01:30, and totals past one day wrap around.
    val time = LocalTime.MIN.plusSeconds(remainingSeconds.value)

    Text(text = String.format(text, time.format(DateTimeFormatter.ofPattern(timeFormat))), modifier = modifier)

    DisposableEffect(key1 = timerRef) {
        DisposableEffectHandle(timerRef, 0)
    }
}
