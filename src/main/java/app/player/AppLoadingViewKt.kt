package app.player

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

@Composable
fun AppLoadingView(modifier: Modifier) {
    // The loading animation asset (not in the tree: see the README).
    val imageName = LottieCompositionSpec.Asset("loading.json")
    // Always false, so a failed load is not retried.
    val retryCheck: suspend (Int, Throwable) -> Boolean = { _, _ -> false }
    // Keyed on imageName and the cache key; the result is filled in once the load ends.
    val lottieComposition = rememberLottieComposition(
        imageName,
        null,
        "fonts/",
        ".ttf",
        "__LottieInternalDefaultCacheKey__",
        retryCheck,
    )
    // The composition stays null until the load has filled the state; FillBounds stretches it to
    // the bounds. Int.MAX_VALUE iterations loop forever.
    LottieAnimation(
        lottieComposition.value,
        modifier,
        iterations = Int.MAX_VALUE,
        contentScale = ContentScale.FillBounds,
    )
}
