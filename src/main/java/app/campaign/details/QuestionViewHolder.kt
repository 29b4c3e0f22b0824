/*
 * Holds one voice-or-text answer page: its binding, its question and the mutable recording and
 * playback state shared with PlaybackStateAction, which writes recordingState and calls
 * releasePlayer. Playback runs through audioPlayer and its progressJob, and recording through
 * audioRecorder. The companion helpers tear these down: cancelRecording stops the recorder and
 * waits for its job, and resetRecording drops playback and picks the idle or text state.
 */
package app.campaign.details

import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.audio.AudioRecorder
import app.binding2.VoiceInputBinding
import app.explore.campaign.DispatchLambda
import app.media.player.AudioPlayer
import app.voice.VoiceInputState
import com.obvadex.ui.main.explore.DisplayQuestion
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

internal class QuestionViewHolder(
    val questionsData: MutableLiveData<List<DisplayQuestion>>,
    val binding: VoiceInputBinding,
) : RecyclerView.ViewHolder(binding.root) {
    var question: DisplayQuestion? = null
    var cacheFilePath: String? = null
    var audioPlayer: AudioPlayer? = null
    var audioRecorder: AudioRecorder? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * Starts Ideal; resetRecording sets it back to Ideal or TextInputting depending on whether
     * textInput is blank.
     */
    val recordingState = MutableStateFlow<VoiceInputState?>(VoiceInputState.Ideal)
    @JvmField
    val maxDurationMs = MutableStateFlow(30000L)
    val playbackProgress = MutableStateFlow(0f)
    var job: Job? = null
    var isReleased = false
    val textInput = MutableStateFlow("")
    var draftText: String? = null

    fun releasePlayer() {
        // The release callback is code 5, which marks the answer Recorded; the player reference
        // and progress are cleared at once, without waiting for that callback.
        audioPlayer?.release(PlaybackStateAction(this, 5))
        audioPlayer = null
        playbackProgress.value = 0f
    }

    fun pausePlayback() {
        val player = audioPlayer ?: return

        val pauseCallback = PlaybackStateAction(this, 0)

        // Cancelling progressJob stops progress polling; the state then goes to Recorded directly,
        // while playbackProgress keeps its value.
        player.mediaPlayer?.pause()
        player.progressJob?.cancel()
        player.progressJob = null
        pauseCallback.invoke()
    }

    companion object {
        /**
         * Stops any in-flight recording, releases resources, and runs [onStopped]
         * once the recorder's job has completed.
         */
        fun cancelRecording(
            holder: QuestionViewHolder,
            onStopped: (() -> Unit)?,
        ) {
            val recorder = holder.audioRecorder
            if (recorder != null) {
                val callback =
                    CampaignActionHandler(holder = holder, callback = onStopped ?: {})
                val record = recorder.audioRecord
                if (record != null) {
                    record.stop()
                    record.release()
                    recorder.isRecording = false
                }
                recorder.audioRecord = null
                recorder.output = null
                // onStopped, or an empty lambda, runs through DispatchLambda only after the
                // recorder's job completes; with no recorder or no job it is not called.
                recorder.job?.invokeOnCompletion { DispatchLambda(27, callback, recorder).invoke(it) }
            }
            // The timer and recorder reference are cleared even when no recorder was set.
            holder.countDownTimer?.cancel()
            holder.audioRecorder = null
        }

        fun resetRecording(holder: QuestionViewHolder) {
            val state =
                if (holder.textInput.value.isBlank()
                ) {
                    VoiceInputState.Ideal
                } else {
                    VoiceInputState.TextInputting
                }
            holder.recordingState.value = state
            holder.playbackProgress.value = 0f
            val player = holder.audioPlayer
            player?.release {}
            holder.audioPlayer = null
        }
    }
}
