/*
 * Restarts a countdown. It cancels any timer in the holder and zeroes the state, then starts a
 * CountDownHelper only if the target, read as UTC, lies in the future; a null or past target
 * leaves zero.
 */
package ui.phonenumber.views

import android.os.CountDownTimer
import androidx.compose.runtime.MutableState
import app.viewmodel.CountDownHelper
import java.time.LocalDateTime
import java.time.ZoneOffset
import java.time.temporal.ChronoUnit
import kotlin.jvm.internal.Ref

fun CountDownTimerEffect(
    timerHolder: Ref.ObjectRef<CountDownTimer?>,
    state: MutableState<Long>,
    targetTime: LocalDateTime?
) {
    timerHolder.element?.cancel()
    state.value = 0

    targetTime?.let {
        val millis = ChronoUnit.MILLIS.between(LocalDateTime.now(ZoneOffset.UTC), it)
        if (millis > 0L) {
            timerHolder.element = CountDownHelper(3, millis, state).start()
        }
    }
}
