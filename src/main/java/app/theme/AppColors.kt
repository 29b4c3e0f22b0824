package app.theme

import androidx.compose.ui.graphics.Color

/** Fixed colours of the Compose screens that do not come from the Material palette. */
object AppColors {
    val AppBlack = Color(0xFF212121)
    val AppDarkGrey = Color(0xFF616161)
    val AppMediumGrey = Color(0xFF9E9E9E)
    val AppLightGrey = Color(0xFFE0E0E0)
    val AppLightWhite = Color(0xFFFAFAFA)
    val white = Color.White
    val lightBackground = Color(0xFFF5F5F5)
    val avatarBackground = Color(0xFFEEEEEE)
    val avatarBorder = Color(0xFFE0E0E0)
    val placeholder = Color(0xFFEEEEEE)
    val placeholderBorder = Color(0xFFE0E0E0)
    val recordCircleLight = Color(0xFFEEEEEE)
    val recordCircleDark = Color(0xFF424242)
}

/** Colour of the dashed dividers. */
val dividerColor = Color(0xFFBDBDBD)
