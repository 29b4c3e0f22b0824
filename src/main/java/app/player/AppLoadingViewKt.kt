package app.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import app.lottie.ComposeKeyHolder
import app.lottie.FontLoadEffect
import app.lottie.LottieAnimationView
import app.lottie.LottieComposition
import app.lottie.LottieCompositionState
import app.lottie.createCompositionTask

@Composable
fun AppLoadingView(modifier: Modifier) {
    val imageName = ComposeKeyHolder()
    // Always false, so a failed load is not retried.
    val retryCheck: suspend (Int, Throwable) -> Boolean = { _, _ -> false }
    val context = LocalContext.current
    // Keyed on imageName, so a new key starts from an empty state.
    val lottieComposition = remember(imageName) { mutableStateOf(LottieCompositionState()) }
    remember(imageName, "__LottieInternalDefaultCacheKey__") {
        createCompositionTask(context, imageName, "__LottieInternalDefaultCacheKey__")
    }
    // Restarts whenever imageName or the cache key changes, and writes its result into
    // lottieComposition.
    LaunchedEffect(imageName, "__LottieInternalDefaultCacheKey__") {
        FontLoadEffect(
            retryCheck,
            context,
            imageName,
            null,
            "fonts/",
            ".ttf",
            "__LottieInternalDefaultCacheKey__",
            lottieComposition,
        )
    }
    val compositionResult = lottieComposition.value
    // The composition stays null until the load has filled the state; FillBounds stretches it to
    // the bounds.
    LottieAnimationView(
        compositionResult.value as LottieComposition?,
        Modifier,
        false,
        false,
        0f,
        Int.MAX_VALUE,
        false,
        false,
        false,
        0,
        false,
        null,
        ContentScale.FillBounds,
        false,
    )
}
