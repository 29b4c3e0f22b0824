/*
 * Hosts a Compose screen for one campaign question answered with media, inside a classic Android
 * view. Callers set the question id, then pass the full question list to setQuestionsData. That
 * method builds LiveData chains for the matching question, its media file and that file's path,
 * and hands them to a MediaInputViewModel. MainContent draws only once the matched question is
 * non-null. ContentStateful plays the question's video, tracks whether it was watched or how far
 * it played, and decides whether upload is allowed. ScrollContentView then shows a placeholder or
 * preview, a progress dialog and the media permission request.
 */
package com.obvadex.ui.main.explore.campaign.view

import android.Manifest
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.obvadex.ui.main.explore.DisplayQuestion
import app.viewmodel.CampaignViewModel2 as CampaignViewModel
import app.campaign.recording.CameraPermissionLambda
import app.viewmodel.MediaInputViewModel
import media.MediaSource
import app.explore.mediainput.MediaInputQuestionMediaPreview
import app.explore.mediainput.MediaInputQuestionPlaceholder
import app.explore.mediainput.VideoPlayer
import app.campaign.recording.YoutubePlayerView
import app.theme.AppColors
import app.theme.AppTheme

class MediaInputQuestionView : AbstractComposeView {

    /**
     * Path of the current media file's uri, rebuilt by setQuestionsData and shared with
     * questionHolder as its preview source.
     */
    private var path: LiveData<String?>? = null
    private var questionId: Int? = null
    /**
     * A plain field rather than Compose state, so changing it does not by itself recompose; the
     * new value is read on the next recomposition.
     */
    private var completed = false
    /**
     * Observed with a default of false and passed to both video players as their visibility
     * signal.
     */
    val pending = MutableLiveData<Boolean>()
    private var onEvent: ((Any?) -> Unit)? = null
    private var campaignViewModel: CampaignViewModel? = null
    /**
     * Media file of the matched question; ScrollContentView prefers its value over the
     * DisplayQuestion's own mediaFile.
     */
    private var mappedQuestions: LiveData<MediaSource?>? = null

    private val questionHolder = MediaInputViewModel()

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle)

    fun getCampaignViewModel(): CampaignViewModel? = campaignViewModel

    fun getOnEvent() = onEvent

    fun setCampaignViewModel(viewModel: CampaignViewModel?) {
        campaignViewModel = viewModel
    }

    fun setOnEvent(receiver: ((Any?) -> Unit)?) {
        this.onEvent = receiver
    }

    @Composable
    override fun Content() {
        MainContent()
    }

    /**
     * Always returns null; the list passed to setQuestionsData is not kept.
     */
    fun getQuestionsData(): LiveData<List<DisplayQuestion>>? = null

    fun getPath(): LiveData<String?>? = path

    fun setPath(value: LiveData<String?>?) {
        path = value
    }

    fun getQuestionId(): Int? = questionId

    fun setQuestionId(id: Int?) {
        questionId = id
    }

    fun setCompleted(completed: Boolean) {
        this.completed = completed
    }

    fun setQuestionsData(questionsLiveData: LiveData<List<DisplayQuestion>>?) {

        // A null list leaves any chains built by an earlier call in place.
        if (questionsLiveData == null) return

        // The lambda reads questionId on each emission rather than capturing it, so the id set
        // when the list changes decides the match; a null id or no match yields null.
        val mappedQuestionsLiveData = questionsLiveData.map { questions ->
            questions.firstOrNull { it.id == questionId }
        }

        this.questionHolder.question = mappedQuestionsLiveData

        val mappedQuestions = mappedQuestionsLiveData.map { data ->
            data?.mediaFile
        }

        this.mappedQuestions = mappedQuestions

        // Each step maps null to null, so a question without a media file ends in a null path.
        this.path = mappedQuestions.map { it?.uri?.path }.also { path ->
            questionHolder.previewVideo = path
        }
    }

    @Composable
    fun MainContent() {

        // Returning early draws nothing until the mapped question emits a non-null value, for
        // example while the id has no match.
        val question = questionHolder.question.observeAsState().value ?: return

        // The question's text and image above its video (a YouTube video by its id) and answer
        AppTheme(false, app.campaign.recording.MainContentLambda(this, question))
    }

    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    fun PermissionHandler(
        shouldRequestPermission: Boolean,
        onPermissionGranted: (Boolean) -> Unit,
    ) {

        // From Android 10 on, the write-storage permission is left out; older versions request all
        // four.
        val permissions = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
            )
        } else {
            listOf(
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA,
                Manifest.permission.RECORD_AUDIO,
            )
        }

        // The result callback reports only the camera grant; storage and audio results are not
        // passed on.
        val mediaPerms = rememberMultiplePermissionsState(permissions) { results ->
            onPermissionGranted(results[Manifest.permission.CAMERA] ?: false)
        }

        // Nothing happens until shouldRequestPermission is true. If every permission is already
        // held, the grant is reported during composition, again on each recomposition while the
        // flag stays true; otherwise the request is launched after the composition commits.
        if (shouldRequestPermission) {

            if (mediaPerms.allPermissionsGranted) {

                onPermissionGranted(true)

            } else {

                SideEffect { mediaPerms.launchMultiplePermissionRequest() }
            }
        }
    }

    @Composable
    fun ScrollContentView(state: DisplayQuestion, canUpload: Boolean) {

        val primary = isSystemInDarkTheme()
        val whiteTemp = AppColors.white

        // Remembered so the request flag survives recomposition; the same state object is shared
        // with each CameraPermissionLambda built below.
        val allowCameraAccessState = remember { mutableStateOf(false) }
        var allowCameraAccess by allowCameraAccessState

        PermissionHandler(allowCameraAccess, CameraPermissionLambda(this, allowCameraAccessState, 0))

        Box(modifier = Modifier.fillMaxSize()) {

            // Falls back to the question's own mediaFile when setQuestionsData never got a list or
            // the mapped value is still null.
            val uri = mappedQuestions?.observeAsState()?.value ?: state.mediaFile

            var progress = campaignViewModel?.isOptionAvailable?.observeAsState()?.value

            if (progress != null) {
                // Upload progress arrives as a percentage
                progress = progress / 100f
                // The empty dismiss handler keeps the dialog open until the observed value returns
                // to null; a value of 45 draws a ring 0.45 full.
                Dialog(onDismissRequest = { }) {
                    CircularProgressIndicator(
                        progress = progress ?: 0f,
                        modifier = Modifier.align(Alignment.Center)
                    )
                }
            }

            val onUploadClick: () -> Unit = { allowCameraAccess = true }

            // An unfinished question with no media path shows the placeholder; a completed one
            // always goes to the preview, even without media.
            if (!completed && uri?.uri?.path == null) {

                MediaInputQuestionPlaceholder(Modifier.align(Alignment.Center), canUpload, CameraPermissionLambda(this@MediaInputQuestionView, allowCameraAccessState, 1))

            } else {

                MediaInputQuestionMediaPreview(
                    questionHolder,
                    Modifier.align(Alignment.Center),
                    uri,
                    completed,
                    canUpload,
                    // A tap asks for camera access when upload is allowed, else asks to watch the video.
                    CameraPermissionLambda(this@MediaInputQuestionView, allowCameraAccessState, 1)
                )
            }
        }
    }

    @Composable
    fun ContentStateful(
        state: DisplayQuestion,
        isVideoFile: Boolean,
        isYoutubeVideo: Boolean,
        value: String?
    ) {

        // Last playback position reported by VideoPlayer; the YouTube player never updates it, so
        // it stays 0 there.
        var timeOut by remember { mutableStateOf(0L) }
        var hasVideoFinished by remember { mutableStateOf(false) }

        val isCompleted = completed
        val videoFinished = hasVideoFinished
        // In the rule below && binds tighter than ||, so the last clause is (timeout != -1 &&
        // timeout < elapsed): with timeout 30 upload unlocks once the position passes 30, -1 never
        // unlocks by time, and 0 unlocks at once.
        val elapsed = timeOut

        // Uploading is allowed once the video was watched, or when watching it is not required
        val canUpload = !isCompleted && (videoFinished || state.video.isNullOrEmpty() ||
                !state.answerAfterWatching || state.mediaFile != null || state.timeout == 0 ||
                state.timeout != -1 && state.timeout < elapsed)

        if (isVideoFile) {
            VideoPlayer(
                question = state,
                onQuestionVisible = pending.observeAsState(false),
                onPositionChanged = {
                    timeOut = it
                },
                didWatchVideo = {
                    hasVideoFinished = true
                }
            )
        } else if (isYoutubeVideo) {
            // value is forced with !!, so callers must pass a non-null id whenever isYoutubeVideo
            // is true.
            YoutubePlayerView(
                modifier = Modifier,
                videoId = value!!,
                question = state,
                onQuestionVisible = pending.observeAsState(false),
                didWatchVideo = {
                    hasVideoFinished = true
                }
            )
        }

        // Drawn after either player, or alone when the question has neither kind of video.
        ScrollContentView(state, canUpload)
    }
}
