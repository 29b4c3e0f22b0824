/*
 * Dispatches one-argument callbacks by caseIndex, reading its four captured values as whatever
 * types the chosen case needs. Cases 1 and 2 fill a lazy list from paged notifications or followed
 * profiles. Case 3 handles voice answer events by driving a question view holder's recording
 * state, recorder, countdown and audio player, and by reporting to an AnswerListener. Every other
 * index wires a video player binding to a question. The captured values are untyped, so passing
 * the wrong object for a case fails with a cast exception only when invoke runs, not at
 * construction.
 */
package answer.voice

import android.media.AudioAttributes
import android.media.AudioRecord
import android.media.MediaPlayer
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import com.obvadex.restful.pojo.Notification
import com.obvadex.restful.pojo.UserProfileData
import android.webkit.URLUtil
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.core.content.ContextCompat
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.ui.main.explore.DisplayQuestion
import com.obvadex.ui.main.explore.campaign.CampaignQuestionFragment
import com.obvadex.ui.main.explore.campaign.view.VoiceInputQuestionView
import com.obvadex.ui.shared.ObvadexStyledPlayerView
import java.io.File
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.binding2.PlayerItemBinding
import app.campaign.AudioFile
import app.campaign.details.PlaybackStateAction
import app.campaign.details.QuestionViewHolder
import app.campaign.details.ResetQuestionAction
import app.campaign.details.TimeoutCountdown
import app.campaign.recording.IntentLaunchHandler
import app.audience.AnswerListener
import app.follow.FollowListSpacer
import app.follow.FollowListLambda
import app.media.audio.RecordingLauncher
import app.media.player.AudioPlayer
import app.viewmodel.FollowListViewModel
import app.audio.AudioRecorder
import ui.notification.ItemListContent
import ui.notification.NotificationFragmentLambda
import app.voice.FocusChangedEvent
import app.voice.VoiceInputAction
import app.voice.VoiceInputEvent
import app.voice.VoiceInputState

// Several lambda bodies merged into one class; caseIndex selects which body runs.
class CampaignVoiceLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val caseIndex: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    /**
     * Runs the body chosen by caseIndex against obj and always returns Unit. Indexes 1, 2 and 3
     * have their own bodies, and any other value, including 0, falls to the player-binding case.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(obj: Any?): Any? {
        when (caseIndex) {
            1 -> {
                val lz = obj as LazyListScope
                val lazyPagingItems = first as LazyPagingItems<Any>
                // Adds one row per loaded page item, keyed by notification id. Compose lazy lists
                // reject duplicate keys, so two notifications sharing an id would fail here.
                lz.items(
                    count = lazyPagingItems.itemCount,
                    key = lazyPagingItems.itemKey { (it as Notification).id },
                    itemContent = ItemListContent(lazyPagingItems, second as Context, third as NotificationFragmentLambda, fourth as ItemActions, 0)
                )
            }
            2 -> {
                val lz2 = obj as LazyListScope
                val lazyPagingItems2 = first as LazyPagingItems<Any>
                // Keys each follower row by the string form of its user name, so two profiles with
                // the same name collide as duplicate keys.
                lz2.items(
                    count = lazyPagingItems2.itemCount,
                    key = lazyPagingItems2.itemKey { (it as UserProfileData).userName.toString() },
                    itemContent = ItemListContent(lazyPagingItems2, second as FollowListViewModel, third as (String) -> Unit, fourth as (String) -> Unit, 1)
                )
                // The spacer is added once, after all profile rows, so it always sits at the end
                // of the list.
                lz2.item { with(FollowListSpacer) { invoke() } }
            }
            3 -> {
                val voiceInputEvent = obj as VoiceInputEvent
                val questionViewHolder = first as QuestionViewHolder
                // Focus events only switch between text input and idle. Losing focus with
                // non-blank text leaves the current state unchanged, so a typed answer keeps its
                // mode.
                if (voiceInputEvent is FocusChangedEvent) {
                    if (voiceInputEvent.focused) {
                        questionViewHolder.recordingState.value = VoiceInputState.TextInputting
                    } else if (questionViewHolder.textInput.value.isBlank()) {
                        questionViewHolder.recordingState.value = VoiceInputState.Ideal
                    }
                } else if (voiceInputEvent == VoiceInputAction.StartRecording) {
                    val answerListener = second as AnswerListener
                    // checkSelfPermission returns 0 when granted and -1 when denied. A denied
                    // result asks for the permission instead of recording, and any other value
                    // does nothing.
                    val i2 = ContextCompat.checkSelfPermission((answerListener.fragment as CampaignQuestionFragment).requireActivity(), "android.permission.RECORD_AUDIO")
                    if (i2 != -1) {
                        if (i2 == 0) {
                            val voiceInputQuestionView = third as VoiceInputQuestionView
                            val displayQuestion = fourth as DisplayQuestion
                            voiceInputQuestionView.performHapticFeedback(3)
                            // Permission is checked again against the item view's context before
                            // the AudioRecord is built. If that check fails, audioRecord is left
                            // as the recorder already had it.
                            val context = questionViewHolder.itemView.context
                            val audioRecorder = AudioRecorder()
                            audioRecorder.output = questionViewHolder.cacheFilePath
                            // The buffer size is queried with the same rate and format arguments
                            // that the AudioRecord constructor receives below, so the buffer fits
                            // that configuration.
                            val minBufferSize = AudioRecord.getMinBufferSize(16000, 16, 2)
                            if (ContextCompat.checkSelfPermission(context, "android.permission.RECORD_AUDIO") == 0) {
                                audioRecorder.audioRecord = AudioRecord(1, 16000, 16, 2, minBufferSize)
                            }
                            val playbackStateAction = PlaybackStateAction(questionViewHolder, 4)
                            // Recording starts and the state action runs only when a recorder
                            // exists. The recorder is still stored and the countdown still started
                            // even when it does not exist.
                            val audioRecord = audioRecorder.audioRecord as AudioRecord?
                            if (audioRecord != null) {
                                audioRecord.startRecording()
                                audioRecorder.isRecording = true
                                // The job is kept on the recorder, and any exception thrown inside
                                // it is sent to Crashlytics instead of propagating.
                                audioRecorder.job = CoroutineScope(Dispatchers.Main).launch(CoroutineExceptionHandler { _, e -> FirebaseCrashlytics.getInstance().recordException(e) }) { RecordingLauncher(audioRecorder) }
                                playbackStateAction.invoke()
                            }
                            questionViewHolder.audioRecorder = audioRecorder
                            // When the countdown expires it runs this completion callback with the
                            // same view, holder, listener and question, ending the recording
                            // without a user action.
                            val onTimeout = CompletionCallback(voiceInputQuestionView, questionViewHolder, answerListener, displayQuestion, 2)
                            // The started timer is stored on the holder so later events on the
                            // same holder can reach it.
                            questionViewHolder.countDownTimer = TimeoutCountdown(questionViewHolder, onTimeout).start()
                        }
                    } else {
                        (answerListener.fragment as CampaignQuestionFragment).permissionLauncher.launch("android.permission.RECORD_AUDIO")
                    }
                } else {
                    val answerListener2 = second as AnswerListener
                    val voiceInputQuestionView2 = third as VoiceInputQuestionView
                    val displayQuestion2 = fourth as DisplayQuestion
                    // Locking only changes state, so the recorder and countdown started by
                    // StartRecording keep running.
                    if (voiceInputEvent == VoiceInputAction.LockRecording) {
                        voiceInputQuestionView2.performHapticFeedback(3)
                        questionViewHolder.recordingState.value = VoiceInputState.Locked
                    } else if (voiceInputEvent == VoiceInputAction.CancelRecording) {
                        voiceInputQuestionView2.performHapticFeedback(3)
                        // The holder is reset through ResetQuestionAction before the listener
                        // hears of the cancel, so the listener sees an already cleared question.
                        QuestionViewHolder.cancelRecording(questionViewHolder, ResetQuestionAction(answerListener2, displayQuestion2, questionViewHolder))
                        answerListener2.onCancelAnswer(displayQuestion2)
                    } else if (voiceInputEvent == VoiceInputAction.PlayAudio) {
                        // Prefer the bound question's audio, then the holder's question.
                        val audioFile: AudioFile? = questionViewHolder.binding.voiceInput.question.audioFile
                            ?: questionViewHolder.question?.audioFile
                        if (audioFile != null) {
                            val context2 = questionViewHolder.itemView.context
                            var path = audioFile.path
                            // Ordinal 0 plays the path unchanged. Ordinal 1 may swap in a cached
                            // local copy, and any other type throws.
                            val ordinal = audioFile.type.ordinal
                            if (ordinal != 0) {
                                if (ordinal != 1) {
                                    throw NoWhenBranchMatchedException()
                                }
                                // Use a previously cached copy of the remote file if one exists.
                                val filename = URLUtil.guessFileName(path, null, null)!!
                                // For a path ending in clip.m4a, the guessed file name is clip.m4a
                                // and the stem is clip. That stem is compared against the base
                                // names of the files in the answer_audio cache folder.
                                val substring = filename.substring(0, filename.lastIndexOf('.'))
                                val externalCacheDir = context2.externalCacheDir
                                // The cache folder sits under the external cache directory and is
                                // created on first use.
                                val file = File("${externalCacheDir?.absolutePath}/answer_audio/")
                                if (!file.exists()) {
                                    file.mkdir()
                                }
                                val listFiles = file.listFiles()
                                var absolutePath: String? = null
                                if (listFiles != null) {
                                    for (fileCandidate in listFiles) {
                                        val name = fileCandidate.name
                                        // The first cached file whose base name equals the stem
                                        // wins, so "clip" does not match "clip_2.m4a".
                                        if (name.substringBeforeLast(".") == substring) {
                                            absolutePath = fileCandidate.absolutePath
                                            break
                                        }
                                    }
                                }
                                // Without a cached match the remote path is kept, which then
                                // triggers the loading state below.
                                if (absolutePath != null) {
                                    path = absolutePath
                                }
                            }
                            // Only a network path shows Loading, because a local or cached file
                            // prepares without a download.
                            if (URLUtil.isNetworkUrl(path)) {
                                questionViewHolder.recordingState.value = VoiceInputState.Loading
                            }
                            val playbackStateAction2 = PlaybackStateAction(questionViewHolder, 3)
                            // A player is built once per holder. Later PlayAudio events reuse it
                            // and just run the state action, so a changed path is not loaded
                            // again.
                            if (questionViewHolder.audioPlayer == null) {
                                val audioPlayer = AudioPlayer(14)
                                val player = MediaPlayer()
                                player.setAudioAttributes(AudioAttributes.Builder().setContentType(1).setUsage(1).build())
                                // prepareAsync returns at once, and playback state is updated only
                                // when this prepared listener fires.
                                player.setOnPreparedListener { playbackStateAction2.invoke() }
                                try {
                                    player.setDataSource(path)
                                    player.prepareAsync()
                                    // The player is stored on the holder only after setDataSource
                                    // and prepareAsync have both succeeded.
                                    audioPlayer.mediaPlayer = player
                                    questionViewHolder.audioPlayer = audioPlayer
                                } catch (e: Exception) {
                                    // A failed data source is recorded and the player released.
                                    // Nothing is stored, so the next PlayAudio creates a new one.
                                    FirebaseCrashlytics.getInstance().recordException(e)
                                    player.release()
                                }
                            } else {
                                playbackStateAction2.invoke()
                            }
                        }
                    } else if (voiceInputEvent == VoiceInputAction.PauseAudio) {
                        questionViewHolder.pausePlayback()
                    } else if (voiceInputEvent == VoiceInputAction.DeleteRecording) {
                        // The listener is told about the deletion first, and the holder's
                        // recording is reset afterwards.
                        answerListener2.onDeleteAnswer(displayQuestion2)
                        QuestionViewHolder.resetRecording(questionViewHolder)
                    } else if (voiceInputEvent == VoiceInputAction.Submit) {
                        // Submit only notifies the listener and leaves the holder's state and
                        // recorder as they are.
                        answerListener2.onSubmitAnswer(displayQuestion2)
                    }
                }
            }
            else -> {
                val binding = obj as PlayerItemBinding
                val obvadexStyledPlayerView = binding.playerView
                // Watching the video marks the question view as completed.
                obvadexStyledPlayerView.didWatchVideo = { (third as VoiceInputQuestionView).completed = true }
                obvadexStyledPlayerView.onOpenVideoPlayer = IntentLaunchHandler(fourth as ManagedActivityResultLauncher<Intent?, ActivityResult>, 0)
                val playerFrame: AspectRatioFrameLayout = binding.playerFrame
                val displayQuestion3 = first as DisplayQuestion
                // The frame's aspect ratio is set from the question before the player is attached
                // to the view.
                ObvadexStyledPlayerView.applyAspectRatio(displayQuestion3, playerFrame)
                obvadexStyledPlayerView.attachPlayer(displayQuestion3, second as ExoPlayer)
            }
        }
        return Unit
    }
}
