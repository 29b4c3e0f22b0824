/*
 * Performs one countdown step: while recording with time left, it waits one second and then
 * subtracts 1000 ms.
 */
package app.media.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal class RecordingCountdownTicker(
    private val remainingMillis: MutableState<Long>,
    private val isRecording: MutableState<Boolean>
) {
  suspend fun tick() {
    if (remainingMillis.value > 0L && isRecording.value) {
      delay(1000L)
      remainingMillis.value -= 1000L
    }
  }
}
