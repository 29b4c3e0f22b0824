package app.theme

import androidx.compose.ui.graphics.Color

/** The green of a followed button (res colors green_700 and green). */
val themeGreen = Color(0xFF388E3C)
val themeGreenDark = Color(0xFF43A047)
