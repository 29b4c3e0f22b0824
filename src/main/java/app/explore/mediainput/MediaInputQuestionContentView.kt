/*
 * Builds the Compose pieces of a media-input question: a dashed placeholder that invites an
 * upload, a preview of the uploaded video with a replay overlay and an upload-again control, and a
 * player for the question's own video. Each player composable creates its ExoPlayer with remember
 * and releases it in onDispose, and pauses it on the host lifecycle's ON_PAUSE. VideoPreview
 * shares showOverlay and replayRequested with MediaInputViewModel. The player listener sets
 * showOverlay when playback ends, the play icon sets replayRequested, and an effect then seeks to
 * zero, plays and clears that flag.
 */
package app.explore.mediainput

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.key
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.viewinterop.AndroidViewBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import media.MediaSource
import app.viewmodel.MediaInputViewModel
import com.obvadex.R
import com.obvadex.ui.main.explore.DisplayQuestion
import kotlinx.coroutines.launch

/**
 * Renders nothing when there is no uploaded file or the file has no URI. Otherwise it shows a
 * rounded card that fills the available height at a 9:16 ratio.
 */
@Composable
fun MediaInputQuestionMediaPreview(
    viewModel: MediaInputViewModel,
    modifier: Modifier,
    uploadedMediaFile: MediaSource?,
    isConfirmButtonEnabled: Boolean,
    isAnswerComplete: Boolean,
    onOpenSettings: (Boolean) -> Unit,
) {
    val uploadedFile = uploadedMediaFile ?: return
    val mediaUri = uploadedFile.uri ?: return
    Card(
        modifier = modifier
            .fillMaxHeight()
            .padding(vertical = 16.dp)
            .aspectRatio(9f / 16f),
        shape = RoundedCornerShape(16.dp)
    ) {
        // Keying on the URI throws away the old VideoPreview composition when the file changes.
        // Its remembered ExoPlayer is then released through onDispose, and a new one is built for
        // the new URI.
        key(mediaUri) {
            VideoPreview(
                viewModel = viewModel,
                uploadedMediaFile = uploadedFile,
                isConfirmButtonEnabled = isConfirmButtonEnabled,
                onClick = { onOpenSettings.invoke(isAnswerComplete) }
            )
        }
    }
}

/**
 * The whole 9:16 area is the tap target. The tap is never disabled; the enabled flag is passed to
 * the callback so the caller decides what a disabled tap does.
 */
@Composable
fun MediaInputQuestionPlaceholder(
    modifier: Modifier,
    mediaInputEnabled: Boolean,
    onMediaInputTap: (Boolean) -> Unit
) {
    // Read here because MaterialTheme.colors is only reachable in composition, not inside the
    // drawBehind draw scope.
    val color = MaterialTheme.colors.onBackground
    Box(
        contentAlignment = Alignment.Center,
        modifier = modifier
            .fillMaxHeight()
            .padding(vertical = 16.dp)
            .aspectRatio(9f / 16f)
            .drawBehind {
                // dashed rounded frame around the empty upload area
                drawRoundRect(
                    color = color,
                    style = Stroke(
                        width = 2.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(
                            floatArrayOf(
                                size.height / 60f,
                                size.height / 40f
                            )
                        )
                    ),
                    cornerRadius = CornerRadius(16.dp.toPx()),
                    alpha = 0.3f
                )
            }
            .clickable {
                onMediaInputTap(mediaInputEnabled)
            }
    ) {
        UploadButton(
            enabled = mediaInputEnabled
        )
    }
}

@Composable
fun UploadAgainButton(
    modifier: Modifier,
    enabled: Boolean = true
) {
    // Disabled buttons are drawn at 30% opacity, the same rule UploadButton uses.
    val opacity = if (enabled) 1f else 0.3f
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        modifier = modifier
            .wrapContentSize()
            .padding(bottom = 14.dp)
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.gallery_upload),
            contentDescription = "",
            tint = Color.White.copy(alpha = opacity),
            modifier = Modifier
                .size(31.dp)
                .align(Alignment.CenterVertically)
        )
        Spacer(modifier = Modifier.width(16.dp))
        Text(
            text = stringResource(R.string.questions_upload_file),
            color = Color.White.copy(alpha = opacity),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .wrapContentSize()
                .align(Alignment.CenterVertically),
            lineHeight = 20.sp
        )
    }
}

/**
 * Purely visual: it has no click handling of its own, because the surrounding placeholder Box
 * receives the tap.
 */
@Composable
fun UploadButton(
    enabled: Boolean
) {
    val opacity = if (enabled) 1f else 0.3f
    Column(
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.wrapContentSize()
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(id = R.drawable.gallery_upload),
            contentDescription = null,
            tint = MaterialTheme.colors.onBackground.copy(alpha = opacity),
        )
        Spacer(modifier = Modifier.height(8.dp))
        Text(
            text = stringResource(R.string.questions_upload_file_or_record),
            color = MaterialTheme.colors.onBackground.copy(alpha = opacity),
            fontSize = 17.sp,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.wrapContentSize(),
            textAlign = TextAlign.Center,
            lineHeight = 20.sp
        )
    }
}

/**
 * Returns without drawing when the question has no video. Plays while the question is visible,
 * pauses otherwise, and its fullscreen button hands the video to an external viewer.
 */
@Composable
fun VideoPlayer(
    question: DisplayQuestion,
    onQuestionVisible: State<Boolean>,
    onPositionChanged: (Long) -> Unit,
    didWatchVideo: () -> Unit
) {
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()

    val video = question.video ?: return
    val mediaItem = MediaItem.fromUri(video)
    // remember has no keys, so the player is built once, with the first mediaItem, for as long as
    // this composable stays in the composition.
    val exoPlayer = remember {
        ExoPlayer.Builder(context).build().apply {
            setMediaItem(mediaItem)
        }
    }
    // When the external viewer returns, playback resumes through playWhenReady on the
    // already-prepared player.
    val videoLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        exoPlayer.playWhenReady = true
    }
    // The update block runs on every recomposition, reassigning the same player and replacing the
    // fullscreen listener.
    AndroidViewBinding(factory = VideoPlayerBindingInflater) {
        playerView.player = exoPlayer
        playerView.setFullscreenButtonClickListener {
            // The position is reported and the video marked as watched before control leaves for
            // the external viewer.
            onPositionChanged(exoPlayer.currentPosition)
            didWatchVideo()
            // The pause is scheduled on the composition's coroutine scope rather than run inline
            // in the click handler.
            coroutineScope.launch {
                exoPlayer.pause()
            }
            videoLauncher.launch(Intent(Intent.ACTION_VIEW).setDataAndType(Uri.parse(video), "video/*"))
        }
    }
    LaunchedEffect(onQuestionVisible) {
        // snapshotFlow emits the current visibility first and then every change. prepare is called
        // on each switch to visible, and play follows.
        snapshotFlow { onQuestionVisible.value }.collect { visible ->
            if (visible) {
                exoPlayer.prepare()
                exoPlayer.play()
            } else {
                exoPlayer.pause()
            }
        }
    }
    // Keyed on Unit, so the player is released exactly once, when VideoPlayer leaves the
    // composition.
    DisposableEffect(Unit) {
        onDispose {
            exoPlayer.release()
        }
    }
    // Keying the effect on the current owner moves the observer to a new lifecycle if the owner
    // changes, and removes it from the old one.
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        // Only ON_PAUSE is handled; resuming is left to the visibility flow and the
        // activity-result callback.
        val observer = LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_PAUSE) {
                exoPlayer.pause()
            }
        }
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}

@Composable
fun VideoPreview(
    viewModel: MediaInputViewModel,
    uploadedMediaFile: MediaSource,
    isConfirmButtonEnabled: Boolean,
    onClick: () -> Unit
) {
    // Nothing is shown while previewVideo is null or has no value yet. Each new preview value
    // re-keys the block below and so builds a fresh player.
    val preview = viewModel.previewVideo?.observeAsState()?.value ?: return
    Box(modifier = Modifier.fillMaxSize()) {
        key(preview) {
            val context = LocalContext.current
            // A missing URI falls back to Uri.EMPTY instead of returning early.
            val mediaUri = uploadedMediaFile.uri ?: Uri.EMPTY
            val mediaItem = MediaItem.fromUri(mediaUri)
            val exoPlayer = remember {
                ExoPlayer.Builder(context).build().apply {
                    setMediaItem(mediaItem)
                }
            }
            // The controller is hidden, so playback is driven only by the overlay and the replay
            // flag.
            AndroidView(
                factory = { PlayerView(context).apply { useController = false } },
                modifier = Modifier.fillMaxSize(),
                update = {
                    it.player = exoPlayer
                })
            DisposableEffect(Unit) {
                // The player is prepared but not told to play, so it stays paused until a replay
                // request starts it.
                exoPlayer.prepare()
                onDispose {
                    exoPlayer.release()
                }
            }
            val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)
            DisposableEffect(lifecycleOwner.value) {
                val lifecycle = lifecycleOwner.value.lifecycle
                val observer = LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_PAUSE) {
                        exoPlayer.pause()
                    }
                }
                lifecycle.addObserver(observer)
                onDispose {
                    lifecycle.removeObserver(observer)
                }
            }
            LaunchedEffect(exoPlayer) {
                exoPlayer.addListener(object : Player.Listener {
                    override fun onPlaybackStateChanged(playbackState: Int) {
                        // Any state other than ENDED hides the overlay. For example, a replay
                        // moves the player to BUFFERING or READY and clears it.
                        viewModel.showOverlay.value = playbackState == Player.STATE_ENDED
                    }
                })
            }
            // A LiveData with no value yet counts as false.
            if (viewModel.showOverlay.observeAsState().value ?: false) {
                // translucent overlay with a centered play icon
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(Color(0x3209131D))
                ) {
                    Icon(
                        imageVector = ImageVector.vectorResource(id = R.drawable.ic_play),
                        contentDescription = "",
                        modifier = Modifier
                            .size(41.dp, 40.dp)
                            .align(Alignment.Center)
                            .clickable {
                                // Only raises the flag; the effect below does the seek and play.
                                viewModel.replayRequested.value = true
                            },
                        tint = Color.White
                    )
                }
            }
            // The effect enters the composition while the flag is true. Clearing the flag removes
            // the effect, so the next true launches a new one instead of being ignored.
            if (viewModel.replayRequested.observeAsState().value == true) {
                LaunchedEffect(exoPlayer) {
                    exoPlayer.seekTo(0)
                    exoPlayer.play()
                    viewModel.replayRequested.value = false
                }
            }
            // The upload-again control is shown only while confirming is disabled.
            if (!isConfirmButtonEnabled) {
                UploadAgainButton(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .clickable {
                            // Playback is stopped before the callback, so the video does not keep
                            // running while the settings open.
                            exoPlayer.stop()
                            onClick()
                        }
                )
            }
        }
    }
}
