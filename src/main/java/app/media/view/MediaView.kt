/*
 * Builds a Compose camera screen from the view model's flows. MediaView stacks a preview, a back
 * icon, a bottom column with the shutter bar and the mode bar, a countdown label and a progress
 * dialog, and recordState decides which of them appear. MediaActionBar turns taps into action
 * objects that are built and then invoked at once. TypeSelectionBar is a snapping row of capture
 * modes: the selected one widens, draws on top and, from its measured position, nudges the row's
 * scroll. The ImageCapture and VideoCapture pair made in MediaView goes to both the preview
 * factory and the shutter bar, so both use the same instances.
 */
package app.media.view

import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.video.Recorder
import androidx.camera.video.VideoCapture
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.animateScrollBy
import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.paddingFromBaseline
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.zIndex
import com.obvadex.core.repository.SpacerHelper
import kotlin.math.floor
import kotlinx.coroutines.launch
import com.obvadex.R
import dev.chrisbanes.snapper.ExperimentalSnapperApi
import dev.chrisbanes.snapper.SnapOffsets
import dev.chrisbanes.snapper.SnapperFlingBehaviorDefaults
import dev.chrisbanes.snapper.rememberSnapperFlingBehavior
import kotlin.jvm.internal.Ref
import app.media.view.RecordState as ItemState

/**
 * Shutter bar for the bottom of the screen. It picks its content from recordState: a ring with
 * fixed content while recording, a ring plus a camera-switch icon while browsing, and nothing
 * while compressing. It takes the capture instances as parameters rather than making its own, so
 * captures go through the use cases bound by MediaView's preview.
 */
@Composable
fun MediaActionBar(
    viewModel: CameraViewModel,
    videoCapture: VideoCapture<Recorder>,
    imageCapture: ImageCapture,
    onStart: () -> Unit,
) {
    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
    ) {
        // collectAsState subscribes to the flows during composition, so a change in recordState or
        // type recomposes this bar and can swap the branch below.
        val state = viewModel.recordState.collectAsState().value
        val type = viewModel.type.collectAsState().value
        val context = LocalContext.current
        when (state) {
            ItemState.Recording -> {
                Card(
                    modifier =
                        Modifier
                            .size(60.dp)
                            .align(Alignment.Center)
                            .clickable {
                                // Builds the action with code 0 and invokes it right away. In this
                                // file the code is 0 for the recording ring, 1 for the switch icon
                                // and 2 for the back icon.
                                CameraAction(0, viewModel)()
                            },
                    shape = CircleShape,
                    backgroundColor = Color.Transparent,
                    border = BorderStroke(4.dp, Color.White),
                    content = { MediaViewLambda2.Content() },
                )
            }

            ItemState.Browsing -> {
                Card(
                    modifier =
                        Modifier
                            .size(60.dp)
                            .align(Alignment.Center)
                            .clickable {
                                // The type!! assertion throws a NullPointerException if the type
                                // flow still holds null when the ring is tapped. The action is
                                // built fresh on every click, so it always gets the current mode
                                // and context.
                                CaptureOnClickAction(
                                    mode = type!!,
                                    controller = viewModel,
                                    context = context,
                                    videoCapture = videoCapture,
                                    imageCapture = imageCapture,
                                    onStart = onStart,
                                )()
                            },
                    shape = CircleShape,
                    backgroundColor = Color.Transparent,
                    border = BorderStroke(4.dp, Color.White),
                    content = {
                        RecordIndicatorButton(
                            backgroundColor = if (type == CaptureMode.Photo) Color.White else Color.Red,
                        )()
                    },
                )

                // The switch icon sits inside the browsing branch, so it is gone while recording.
                // This means the camera cannot be switched in the middle of a capture.
                Box(
                    Modifier
                        .wrapContentSize()
                        .align(Alignment.CenterEnd)
                        .padding(end = 20.dp),
                    content = {
                        Image(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_switch),
                            contentDescription = "",
                            modifier =
                                Modifier
                                    .size(30.dp)
                                    .clickable {
                                        CameraAction(1, viewModel)()
                                    },
                            contentScale = ContentScale.FillBounds,
                        )
                    },
                )
            }

            // No children here, so while compressing the bar shrinks to its content height. The
            // dialog in MediaView is then the only feedback.
            ItemState.Compressing -> {

            }
            else -> {}
        }
    }
}

/**
 * Full-screen camera view. cameraSelector from the view model chooses which preview branch is
 * composed, and recordState chooses the overlays, the bottom controls and the countdown. onStart
 * is only passed down to the shutter bar's capture action.
 */
@Composable
fun MediaView(
    viewModel: CameraViewModel,
    onStart: () -> Unit,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val cameraSelector = viewModel.cameraSelector.collectAsState().value
    // Both lateinit locals are set only when the selector equals DEFAULT_BACK_CAMERA or
    // DEFAULT_FRONT_CAMERA. With any other selector, the first read further down throws
    // UninitializedPropertyAccessException. So the selector must always be one of those two.
    lateinit var imageCapture: ImageCapture
    lateinit var videoCapture: VideoCapture<Recorder>
    if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
        // Each branch is its own remember slot. While one camera stays selected, the same pair
        // survives recompositions. A switch drops that branch's pair and builds a new one in the
        // other branch.
        imageCapture = remember { ImageCapture.Builder().build() }
        videoCapture = remember { viewModel.createVideoCapture(context) }
    } else if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
        imageCapture = remember { ImageCapture.Builder().build() }
        videoCapture = remember { viewModel.createVideoCapture(context) }
    }
    Box(
        modifier =
            Modifier
                .fillMaxSize(),
        content = {
            if (cameraSelector == CameraSelector.DEFAULT_BACK_CAMERA) {
                // The factory is used only when this AndroidView first enters composition. Because
                // the two branches are separate call sites, switching cameras builds a new view
                // with the new selector and capture pair. The ObjectRef wrappers hand the current
                // instances to the factory as mutable holders.
                AndroidView(
                    factory =
                        CameraViewFactory(
                            controller = viewModel,
                            lifecycleOwner = lifecycleOwner,
                            videoCaptureRef = Ref.ObjectRef<VideoCapture<Recorder>>().also { it.element = videoCapture },
                            imageCaptureRef = Ref.ObjectRef<ImageCapture>().also { it.element = imageCapture },
                            cameraSelector = cameraSelector,
                        ),
                    modifier = Modifier.fillMaxSize(),
                )
            } else if (cameraSelector == CameraSelector.DEFAULT_FRONT_CAMERA) {
                AndroidView(
                    factory =
                        CameraViewFactory(
                            controller = viewModel,
                            lifecycleOwner = lifecycleOwner,
                            videoCaptureRef = Ref.ObjectRef<VideoCapture<Recorder>>().also { it.element = videoCapture },
                            imageCaptureRef = Ref.ObjectRef<ImageCapture>().also { it.element = imageCapture },
                            cameraSelector = cameraSelector,
                        ),
                    modifier = Modifier.fillMaxSize(),
                )
            }

            val state = viewModel.recordState

            if (state.collectAsState().value != ItemState.Compressing) {
                // The back icon is hidden during compression. Leaving then is only possible if the
                // dialog allows it, and its dismiss handler is empty.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_back),
                    contentDescription = "",
                    modifier =
                        Modifier
                            .wrapContentSize()
                            .padding(top = 20.dp, start = 20.dp)
                            .clickable {
                                CameraAction(2, viewModel)()
                            },
                    tint = Color.White,
                )
            }

            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .align(Alignment.BottomCenter)
                        .paddingFromBaseline(bottom = 24.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // The shutter bar gets the same capture instances that were handed to the preview
                // factory above.
                MediaActionBar(
                    viewModel = viewModel,
                    videoCapture = videoCapture,
                    imageCapture = imageCapture,
                    onStart = onStart,
                )

                // Adds an 8-unit vertical gap through SpacerHelper between the shutter bar and the
                // row below it.
                SpacerHelper.addVerticalSpacer(8f, Modifier)

                // The 40dp spacers match the mode bar's minimum height. Because of this, the
                // shutter bar stays at the same height when the mode bar is swapped out during
                // recording or compression.
                when (state.collectAsState().value) {
                    ItemState.Browsing -> {
                        TypeSelectionBar(viewModel = viewModel)
                    }

                    ItemState.Recording -> {
                        Spacer(modifier = Modifier.height(40.dp))
                    }

                    ItemState.Compressing -> {
                        Spacer(modifier = Modifier.height(40.dp))
                    }
                    else -> {}
                }
            }

            val currentMaxDuration = remember { mutableStateOf(viewModel.maxDurationMillis) }
            val isRunning = remember { mutableStateOf(false) }

            when (state.collectAsState().value) {
                // isRunning is written during composition. Returning to browsing clears it, so a
                // later recording starts from a stopped flag. currentMaxDuration is remembered
                // once with no key, so it is not reset from viewModel.maxDurationMillis between
                // recordings.
                ItemState.Browsing -> {
                    isRunning.value = false
                }

                ItemState.Recording -> {
                    isRunning.value = true

                    // Keyed on both the remaining time and the running flag, this effect is
                    // cancelled and restarted whenever either one changes. Each restart builds a
                    // new RecordingCountdownTicker over the same two state holders.
                    LaunchedEffect(currentMaxDuration.value, isRunning.value) {
                        RecordingCountdownTicker(currentMaxDuration, isRunning).tick()
                    }

                    // Once the remaining time reaches zero or below, the flag is cleared and the
                    // active recording is stopped. The safe call does nothing when
                    // viewModel.recording is null. This check runs on every recomposition in the
                    // recording state, not only once.
                    if (currentMaxDuration.value <= 0) {
                        isRunning.value = false
                        viewModel.recording?.stop()
                    }

                    // The label shows the remaining milliseconds, pinned at the top center below a
                    // 22dp margin.
                    TimerLabel(
                        Modifier
                            .align(Alignment.TopCenter)
                            .padding(top = 22.dp),
                        currentMaxDuration.value,
                    )
                }

                // The progress shown is the view model's zoom value divided by 100, so a value of
                // 50 becomes 0.5. The dialog's dismiss handler is empty, so back presses and
                // outside taps leave it open until recordState changes.
                ItemState.Compressing -> {
                    isRunning.value = false

                    val progress = viewModel.zoom.collectAsState().value / 100f
                    Dialog(
                        onDismissRequest = { },
                    ) {
                        Box { ModeLabelContent(this, progress)() }
                    }
                }
                else -> {}
            }
        },
    )
}

/**
 * Rounded card with a circular progress ring above a text label. Its colors are the reverse of the
 * theme pair: onBackground for the card and background for the text, so the text stands out on the
 * card.
 */
@Composable
fun ProgressIndicator(
    modifier: Modifier,
    progress: Float,
    text: String,
) {
    Box(
        modifier
            .wrapContentSize()
            .clip(RoundedCornerShape(12.dp))
            .background(MaterialTheme.colors.onBackground),
    ) {
        Column(
            Modifier
                .wrapContentSize()
                .padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            CircularProgressIndicator(
                progress = progress,
                modifier = Modifier
                    .wrapContentSize()
                    .padding(8.dp),
            )
            Text(
                text = text,
                modifier = Modifier.padding(8.dp),
                color = MaterialTheme.colors.background,
            )
        }
    }
}

/**
 * Splits millis into hours, minutes and seconds by flooring each remainder. Example: 3_725_000
 * gives 1 hour, then (3_725_000 − 3_600_000) / 60_000 = 2.08, floored to 2 minutes, then 5_000 /
 * 1_000 = 5 seconds. A negative input such as −500 floors each part to −1, and coerceAtLeast turns
 * that into 0. The three parts go into separate IntRef holders for TimerLabelContent, shown on a
 * red rounded card.
 */
@Composable
fun TimerLabel(
    modifier: Modifier,
    millis: Long,
) {
    val hours = floor(millis / 3_600_000.0).toInt().coerceAtLeast(0)
    val minutes = floor((millis - hours * 3_600_000) / 60_000.0).toInt().coerceAtLeast(0)// 分钟部分
    val seconds =
        floor((millis - hours * 3_600_000 - minutes * 60_000) / 1_000.0).toInt().coerceAtLeast(0)// 秒钟部分
    Card(
        modifier =
            modifier
                .wrapContentSize()
                .clip(RoundedCornerShape(5.dp)),
        backgroundColor = Color.Red,
        content = {
            TimerLabelContent(Ref.IntRef().apply { element = hours }, Ref.IntRef().apply { element = minutes }, Ref.IntRef().apply { element = seconds })()
        },
    )
}

/**
 * Horizontal mode picker. Start and end spacer items of width horizontalPadding let the end
 * entries reach the middle. Fling snapping, a nested-scroll callback and per-item position checks
 * together move the selected entry toward the center. The width, layer and text color of each
 * entry follow the view model's type flow. Taps change the type based on the entry's index.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalSnapperApi::class)
@Composable
fun TypeSelectionBar(viewModel: CameraViewModel) {
    val scrollState = rememberLazyListState()
    val density = LocalDensity.current

    // screenWidthDp is the configuration's screen width in dp, turned into a Dp value.
    val screenWidth = LocalConfiguration.current.screenWidthDp
    val screenWidthDp =
        with(density) {
            screenWidth.dp
        }

    val smallItemWidth = 12.dp
    val bigItemWidth = 50.dp
    // contentWidth is 12 + 12 + 50 = 74dp, which is room for one selected entry with a narrow
    // neighbor on each side.
    val contentWidth = smallItemWidth + smallItemWidth + bigItemWidth

    // horizontalPadding centers that 74dp block. On a 360dp screen it is (360 − 74) / 2 = 143dp,
    // used by the spacer items and compared with each entry's offset.
    val horizontalPadding: Dp = (screenWidthDp - contentWidth) / 2

    val items by viewModel.items.collectAsState()

    val coroutineScope = rememberCoroutineScope()

    val nestedScrollConnection =
        remember {
            // The callback is remembered once with the initial list state and view model, then
            // attached to the row through nestedScroll.
            ScrollCallback(state = scrollState, viewModel = viewModel)
        }

    val decayAnimationSpec = rememberSplineBasedDecay<Float>()
    val snapOffsetForItem = SnapOffsets.Start
    val springAnimationSpec = SnapperFlingBehaviorDefaults.SpringAnimationSpec
    val snapIndex = SnapperFlingBehaviorDefaults.SnapIndex
    // After a fling the list settles with an item's start on the snap point. It uses spline decay
    // and then the library's default spring and snap index, with no end padding.
    val flingBehavior =
        rememberSnapperFlingBehavior(scrollState, snapOffsetForItem, 0.dp, decayAnimationSpec, springAnimationSpec, snapIndex)

    Box(
        modifier =
            Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .defaultMinSize(minHeight = 40.dp),
    ) {
        // Keys are the item indexes, so entries are identified by position and not by their value.
        LazyRow(
            modifier =
                Modifier
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .nestedScroll(nestedScrollConnection),
            flingBehavior = flingBehavior,
            state = scrollState,
            content = {
                item(content = StartSpacerItem(horizontalPadding))
                items(
                    count = items.size,
                    key = { it },
                ) {
                    // Despite its name, isSelected is true while recording. It reads
                    // recordState.value directly instead of collecting it, so a change in
                    // recordState alone does not recompose this item.
                    val isSelected = viewModel.recordState.value == ItemState.Recording

                    val currentItem = items[it]
                    // At the ends of the list the neighbor falls back to the current entry, which
                    // avoids an out-of-range read.
                    val nextItem = items.getOrElse(it + 1) { _ -> items[it] }
                    val prevItem = items.getOrElse(it - 1) { _ -> items[it] }

                    // 记录 currentItem 的坐标
                    val currentItemCoordinates =
                        remember {
                            mutableStateOf<LayoutCoordinates?>(null)
                        }

                    // The entry at index 2 also gets an empty Box as wide as horizontalPadding, in
                    // the same item slot.
                    if (it == 2) {
                        Box(Modifier.width(horizontalPadding)) { }
                    }

                    // 检查 currentItem 的可见性以及与中心的相对位置
                    val density = LocalDensity.current
                    // The screen width in pixels is worked out again here with this item's
                    // density, and halved to give the center used by the position check.
                    val screenWidthPx =
                        with(density) {
                            LocalConfiguration.current.screenWidthDp
                                .dp
                                .toPx()
                        }
                    val screenCenter = screenWidthPx / 2
                    // toPloint is bigItemWidth converted with density and negated on the x axis.
                    // At density 2 it is (−100, 0). It is used to shift the scroll target by one
                    // or two big widths.
                    val toPloint = Offset(y = 0.0F, x = -bigItemWidth.toPx(density))
                    val offset = remember { mutableStateOf(0.dp) }
                    // Reruns when the stored coordinates change, which happens only for the entry
                    // whose mode matches type. The inner launch runs on the bar's scope, so its
                    // scroll is not cancelled when this effect restarts.
                    LaunchedEffect(currentItemCoordinates.value) {
                        coroutineScope.launch {
                            currentItemCoordinates.value?.let { coordinates ->
                                // 检查 currentItem 是否包含在屏幕内
                                val boundsInParent = coordinates.boundsInParent()

                                val currentLeft = coordinates.boundsInParent().left
                                // isCentered, isEmpty and point come from CalculatorCalculate,
                                // given the entry's bounds in its parent.
                                val cl = CalculatorCalculate(boundsInParent.width, boundsInParent.left, boundsInParent.right, boundsInParent.isEmpty)
                                // A centered entry gets no offset. Otherwise the offset is the gap
                                // from the screen center to point, converted to dp, plus
                                // horizontalPadding. It equals horizontalPadding exactly only when
                                // that gap converts to zero.
                                offset.value = if (cl.isCentered) 0.dp else (screenCenter - cl.point).toDp(density) + horizontalPadding
                                // point's x is the negated left edge, or 0 if the bounds are
                                // empty. Example with left = 300px and toPloint x = −100: the
                                // default branch gives −300 − (−100) = −200, the second-to-last
                                // gives −400 and the last gives −500.
                                val point = if (cl.isEmpty) Offset(y = coordinates.size.height.toFloat(), x = 0F) else Offset(y = coordinates.size.height.toFloat(), x = -currentLeft)
                                when (it) {
                                    items.size - 2 -> {
                                        point.run {
                                            plus(toPloint)
                                        }
                                    }

                                    items.size - 1 -> {
                                        point.run {
                                            plus(toPloint * 2.0F)
                                        }
                                    }

                                    else -> {
                                        point.run {
                                            minus(toPloint)
                                        }
                                    }
                                }.run {
                                    // The row scrolls only when the offset equals
                                    // horizontalPadding. A negative x scrolls backward, toward the
                                    // start spacer.
                                    if (offset.value == horizontalPadding) {
                                        scrollState.scrollBy(this.x)
                                    }
                                }
                            }
                        }
                    }
                    // The selected entry's z-index moves to 30 and the others' to 5 over 500ms.
                    // This keeps the widening selected entry drawn above its neighbors.
                    Box(
                        modifier =
                            Modifier
                                .zIndex(
                                    animateFloatAsState(
                                        targetValue = if (currentItem == viewModel.type.collectAsState().value) 30f else 5f,
                                        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
                                        label = "",
                                    ).value,
                                ).offset(
                                    x =
                                        if (it == 0) {
                                            offset.value
                                        } else if (it == items.size - 1) {
                                            -offset.value
                                        } else {
                                            0.dp
                                        },
                                ).width(
                                    animateDpAsState(
                                        targetValue = if (currentItem == viewModel.type.collectAsState().value) bigItemWidth else smallItemWidth,
                                        animationSpec = tween(durationMillis = 500, easing = FastOutSlowInEasing),
                                        label = "",
                                    ).value,
                                ).height(40.dp)
                                .clip(RoundedCornerShape(4.dp))
                                .onGloballyPositioned { coordinates ->
                                    if (coordinates.isAttached) {
                                        if (currentItem == viewModel.type.value) {
                                            currentItemCoordinates.value = coordinates
                                        } else {
                                            currentItemCoordinates.value = null
                                        }
                                    }
                                }.clickable {
                                    // The branches are matched in order, so when two conditions
                                    // name the same index, the first one listed wins. With 4
                                    // items, index 2 is the second-to-last, index 3 is the last,
                                    // and index 1 is caught by the 1 case even though size − 3
                                    // also equals 1. The last two entries change the type even
                                    // while recording. The other entries do so only when not
                                    // recording.
                                    when (it) {
                                        items.size - 2 -> {
                                            viewModel.setType(CaptureMode.Video)
                                            if (offset.value == horizontalPadding) {
                                                coroutineScope.launch {
                                                    // The extra scroll is half the width change, (50 −
                                                    // 12) / 2 = 19dp, forward for Video and backward for
                                                    // Photo. It runs over 200ms, and only when the
                                                    // offset equals horizontalPadding.
                                                    scrollState.animateScrollBy(
                                                        value =
                                                            (
                                                                (bigItemWidth - smallItemWidth) / 2
                                                            ).toPx(density),
                                                        animationSpec =
                                                            TweenSpec(
                                                                durationMillis = 200,
                                                            ),
                                                    )
                                                }
                                            }
                                        }

                                        items.size - 1 -> {
                                            viewModel.setType(CaptureMode.Photo)
                                            if (offset.value == horizontalPadding) {
                                                coroutineScope.launch {
                                                    scrollState.animateScrollBy(
                                                        value =
                                                            (
                                                                -(bigItemWidth - smallItemWidth) / 2
                                                            ).toPx(density),
                                                        animationSpec =
                                                            TweenSpec(
                                                                durationMillis = 200,
                                                            ),
                                                    )
                                                }
                                            }
                                        }

                                        else -> {
                                            // Here only index 1 and index size − 3 change the
                                            // type. Taps on any other index do nothing.
                                            if (!isSelected) {
                                                when (it) {
                                                    1 -> {
                                                        viewModel.setType(CaptureMode.Video)
                                                    }

                                                    items.size - 3 -> {
                                                        viewModel.setType(CaptureMode.Photo)
                                                    }
                                                }
                                            }
                                        }
                                    }
                                },
                        content = {
                            Text(
                                modifier =
                                    Modifier.basicMarquee(initialDelayMillis = 0).padding(horizontal = 8.dp, vertical = 2.dp),
                                text = (currentItem as CaptureMode).title,
                                overflow = TextOverflow.Ellipsis,
                                color = if (currentItem != viewModel.type.collectAsState().value) Color.LightGray else Color.White,
                                textAlign = TextAlign.Center,
                            )
                        },
                    )
                }
                item(content = EndSpacerItem(horizontalPadding))
            },
        )
    }
}
