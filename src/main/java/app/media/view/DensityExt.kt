package app.media.view

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

/** This length in pixels at [density]. */
fun Dp.toPx(density: Density): Float = with(density) { toPx() }

/** This pixel length in dp at [density]. */
fun Float.toDp(density: Density): Dp = with(density) { toDp() }
