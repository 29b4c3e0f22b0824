/*
 * Sets the voice-answer state of a QuestionViewHolder or drives its audio player, as a no-argument
 * callback whose action code is fixed at construction. Codes 0 and 5 or higher mark the answer
 * Recorded, 1 Playing and 4 Recording, while 2 releases the player. Code 3 starts playback, polls
 * its progress through SwitchLambda code 7 and passes code 2 to the completion listener.
 */
package app.campaign.details

import app.fs.SwitchLambda
import app.media.audio.PlaybackCompletionListener
import app.media.audio.PlaybackProgressPoller
import app.voice.VoiceInputState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Runs one of the voice-answer playback steps of [questionHolder], chosen by [action].
 */
internal class PlaybackStateAction(
    private val questionHolder: QuestionViewHolder,
    private val action: Int,
) : () -> Unit {
    override fun invoke() {
        when (action) {
            0 -> questionHolder.recordingState.value = VoiceInputState.Recorded
            1 -> questionHolder.recordingState.value = VoiceInputState.Playing
            2 -> questionHolder.releasePlayer()
            3 -> {
                // Code 3 needs audioPlayer to be set; if it has no mediaPlayer yet, nothing starts
                // and the state is left unchanged.
                val player = questionHolder.audioPlayer!!
                val onProgress = SwitchLambda(questionHolder, 7)
                val onStarted = PlaybackStateAction(questionHolder, 1)
                val onCompleted = PlaybackStateAction(questionHolder, 2)
                val mediaPlayer = player.mediaPlayer
                if (mediaPlayer != null) {
                    val duration = mediaPlayer.duration
                    // The progress job is stored on the player, so pausePlayback can cancel it
                    // later.
                    player.progressJob =
                        CoroutineScope(Dispatchers.Main).launch {
                            PlaybackProgressPoller(player, duration, onProgress)
                        }
                    val startedPlayer = player.mediaPlayer!!
                    startedPlayer.start()
                    startedPlayer.setOnCompletionListener(
                        PlaybackCompletionListener(onProgress, player, onCompleted),
                    )
                    // The Playing state is set only after start and the completion listener are in
                    // place.
                    onStarted.invoke()
                }
            }
            4 -> questionHolder.recordingState.value = VoiceInputState.Recording
            else -> questionHolder.recordingState.value = VoiceInputState.Recorded
        }
    }
}
