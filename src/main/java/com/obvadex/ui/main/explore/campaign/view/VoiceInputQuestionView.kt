/*
 * Hosts a Compose screen for a voice-input question inside a classic Android view. The host must
 * assign every lateinit source before the view is first composed, because Content reads them
 * straight away and an unset one throws UninitializedPropertyAccessException. Content collects
 * each flow as Compose state and passes those states, with the view itself, to
 * VoiceInputQuestionContent under AppTheme. VideoPlayer builds or reuses one ExoPlayer kept in the
 * player field and releases it when it leaves composition.
 */
package com.obvadex.ui.main.explore.campaign.view

import android.content.Context
import android.view.LayoutInflater
import android.util.AttributeSet
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LiveData
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.MediaItem
import com.obvadex.ui.main.explore.DisplayQuestion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import app.selection.SelectionState
import app.theme.AppTheme
import app.voice.VoiceInputState
import app.campaign.recording.VideoPlayerBindingInflater
import app.campaign.recording.VoiceInputQuestionContent

/**
 * Because this extends AbstractComposeView, its UI comes from overriding Content, and the public
 * fields below act as inputs the host sets.
 */
class VoiceInputQuestionView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {
    private val pendingEvents = SelectionState()
    /**
     * Keeps the ExoPlayer built in VideoPlayer so later compositions reuse it; it is reset to null
     * on dispose.
     */
    private var player: ExoPlayer? = null

    var maxTextLength: Int = 0
    var timeLimit: Long = 0
    var completed: Boolean = false
    /**
     * These are MutableStateFlows, so a write from the host makes any collector recompose;
     * isPlaying is collected in VideoPlayer.
     */
    val isLoading = MutableStateFlow(false)
    val isSubmitting = MutableStateFlow(false)

    val isPlaying = MutableStateFlow(false)
    lateinit var question: DisplayQuestion
    lateinit var onEvent: (Any) -> Unit
    lateinit var questionsData: LiveData<List<DisplayQuestion>>
    lateinit var uiStateFlow: StateFlow<VoiceInputState>
    lateinit var playerProgressStateFlow: StateFlow<Number>
    lateinit var timerStateFlow: StateFlow<Number>
    lateinit var textInputStateFlow: StateFlow<String>

    @Composable
    override fun Content() {
        // Each State object is passed on as a whole rather than its current value, so the child
        // reads the latest value only where it needs it.
        val uiState = uiStateFlow.collectAsState()
        val playerProgress = playerProgressStateFlow.collectAsState()
        val timerState = timerStateFlow.collectAsState()
        val textInputState = textInputStateFlow.collectAsState()
        val questions = questionsData.observeAsState()
        AppTheme(false) {
            // The prompt is drawn in the theme's text color.
            val textColor = rememberUpdatedState(MaterialTheme.colors.onBackground)
            // Passing this view gives the content a reference to its fields and to VideoPlayer.
            VoiceInputQuestionContent(
                uiState,
                this@VoiceInputQuestionView,
                textColor,
                textInputState,
                timerState,
                playerProgress
            )
        }
    }

    @Composable
    fun VideoPlayer(question: DisplayQuestion) {
        val context = LocalContext.current
        // The !! throws NullPointerException when the question has no video, so this must only be
        // composed for questions that have one.
        val mediaItem = MediaItem.fromUri(question.video!!)
        // The player is created once and kept on the view across recompositions
        val exoPlayer: ExoPlayer = player ?: remember {
            ExoPlayer.Builder(context).build().also { it.setMediaItem(mediaItem) }
        }
        // Storing the player makes the next recomposition take the left side of the elvis
        // operator.
        player = exoPlayer
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        AndroidView({ VideoPlayerBindingInflater(LayoutInflater.from(it), null, false).root })
        val playing by isPlaying.collectAsState()
        LaunchedEffect(playing) { }
        // With Unit as key the effect starts once; onDispose releases the player and clears the
        // field, so a later VideoPlayer builds a fresh one.
        Box(Modifier.fillMaxSize()) { DisposableEffect(Unit) { onDispose { exoPlayer.release(); player = null } } }
    }
}
