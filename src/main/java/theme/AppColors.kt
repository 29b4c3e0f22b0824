package theme

import androidx.compose.ui.graphics.Color

/** The app's fixed Compose colours (avatar circles, placeholders, light surfaces). */
object AppColors {
    val white = Color(0xFFFFFFFF)
    val lightBackground = Color(0xFFF5F5F5)
    val avatarBackground = Color(0xFFEEEEEE)
    val avatarBorder = Color(0xFFDDDDDD)
    val placeholder = Color(0xFFE0E0E0)
    val placeholderBorder = Color(0xFFD0D0D0)
}
