/*
 * Back-arrow icon tinted with the theme's primary color, labelled for accessibility by the close
 * string resource.
 */
package ui.phonenumber.views

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.obvadex.R

@Composable
fun PhoneNumberBackIcon() {
    Icon(Icons.Default.ArrowBack, stringResource(R.string.string_close), tint = MaterialTheme.colors.primary)
}
