/*
 * Draws a pill-shaped follow toggle whose background, icon, icon tint and label all switch on
 * isFollowed. A tap only calls onToggleButton. The caller owns the followed state and must pass
 * the new value back to change the look.
 */
package app.compose.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import com.obvadex.R
import app.theme.themeGreen
import app.theme.themeGreenDark

@Composable
fun FollowButton(
    isFollowed: Boolean, enabled: Boolean, onToggleButton: () -> Unit
) {
    // The accent green depends on the system dark-mode setting, not on the MaterialTheme colours.
    val isDarkThem = isSystemInDarkTheme()
    val themeColor = if (isDarkThem) {
        themeGreenDark
    } else {
        themeGreen
    }

    // Not followed uses the theme's secondary colour. Followed uses the accent green.
    val followButtonColor = if (!isFollowed) {
        MaterialTheme.colors.secondary
    } else {
        themeColor
    }
    // The icon shows the current state.
    val followButtonIcon = if (isFollowed) {
        ImageVector.vectorResource(id = R.drawable.ic_followed)
    } else {
        ImageVector.vectorResource(id = R.drawable.ic_follow)
    }

    // A null filter leaves the unfollowed icon in its own colours. The followed icon is tinted
    // white to stand out on the green.
    val iconColorFilter = if (isFollowed) {
        ColorFilter.tint(color = colorResource(id = R.color.white))
    } else {
        null
    }

    // Height is fixed at 35dp. Width grows with the label but never drops below 60dp.
    val buttonSize = Modifier.height(35.dp).widthIn(min = 60.dp)
    val buttonColors = ButtonDefaults.buttonColors(
        backgroundColor = followButtonColor
    )
    val buttonPadding = PaddingValues(horizontal = 8.dp)

    Button(
        onClick = onToggleButton,
        modifier = buttonSize,
        enabled = enabled,
        shape = RoundedCornerShape(50),
        colors = buttonColors,
        contentPadding = buttonPadding
    ) {
        // The icon is decorative, so it has no content description; the label carries the meaning.
        Image(
            imageVector = followButtonIcon,
            contentDescription = null,
            colorFilter = iconColorFilter
        )
        // the button's word: what a tap does
        Text(stringResource(if (isFollowed) R.string.unfollow else R.string.follow), Modifier.padding(start = 4.dp),
            color = if (isFollowed) colorResource(id = R.color.white) else Color.Unspecified, fontSize = 12.sp)
    }

}
