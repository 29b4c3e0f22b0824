package com.obvadex.ui.main.explore.campaign.view

import A1.o0_2
import A1.t_2
import A1.u_2
import android.content.Context
import android.util.AttributeSet
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.LiveData
import com.obvadex.ui.main.explore.DisplayQuestion
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import selection.SelectionState
import theme.AppTheme
import app.campaign.recording.VideoPlayerBindingInflater
import app.campaign.recording.VoiceInputQuestionContent

/**
 * Every lateinit property must be assigned before this view is first composed; Content reads them
 * all and would throw otherwise.
 */
class VoiceInputQuestionView(context: Context, attrs: AttributeSet?) : AbstractComposeView(context, attrs) {
    private val pendingEvents = SelectionState()
    private var player: u_2? = null

    var maxTextLength: Int = 0
    var timeLimit: Long = 0
    var completed: Boolean = false
    val isLoading = MutableStateFlow(false)
    val isSubmitting = MutableStateFlow(false)

    val isPlaying = MutableStateFlow(false)
    lateinit var question: DisplayQuestion
    lateinit var onEvent: (Any) -> Unit
    lateinit var questionsData: LiveData<List<DisplayQuestion>>
    lateinit var uiStateFlow: StateFlow<*>
    lateinit var playerProgressStateFlow: StateFlow<*>
    lateinit var timerStateFlow: StateFlow<*>
    lateinit var textInputStateFlow: StateFlow<*>

    @Composable
    override fun Content() {
        // Each collected state triggers recomposition of the content whenever its source emits.
        val uiState = uiStateFlow.collectAsState()
        val playerProgress = playerProgressStateFlow.collectAsState()
        val timerState = timerStateFlow.collectAsState()
        val textInputState = textInputStateFlow.collectAsState()
        val questions = questionsData.observeAsState()
        AppTheme(false) {
            VoiceInputQuestionContent(
                uiState,
                this@VoiceInputQuestionView,
                questions,
                textInputState,
                timerState,
                playerProgress
            )
        }
    }

    @Composable
    fun VideoPlayer(question: DisplayQuestion) {
        val context = LocalContext.current
        // Throws if the question has no video, so this is only for questions that carry one.
        val mediaItem = o0_2.a(question.video!!)
        // The player is created once and kept on the view across recompositions
        val exoPlayer: u_2 = player ?: remember {
            // The media item is applied only when the player is first built. Later calls with a
            // different question keep playing the first item.
            t_2(context).a().also { it.U0(mediaItem) }
        }
        // Stored on the view so later compositions take the existing player and skip creating
        // another.
        player = exoPlayer
        val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
        AndroidViewBinding(VideoPlayerBindingInflater) { }
        val playing by isPlaying.collectAsState()
        LaunchedEffect(playing) { }
        Box(Modifier.fillMaxSize()) { DisposableEffect(Unit) { onDispose { } } }
    }
}
