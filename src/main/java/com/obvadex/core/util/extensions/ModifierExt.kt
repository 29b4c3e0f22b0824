package com.obvadex.core.util.extensions

import android.os.Build
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

// Blur needs API 31; older devices fall back to a translucent alpha.
fun Modifier.blurOrTranslucent(
    blurRadius: Dp = 4.dp, translucentAlpha: Float = 0.2f
): Modifier = if (Build.VERSION.SDK_INT >= 31) blur(blurRadius) else alpha(translucentAlpha)
