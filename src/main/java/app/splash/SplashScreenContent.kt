/*
 * Draws the splash screen in Compose: a full-size column on the primary background colour, with
 * the logo above the app name and both centred.
 */
package app.splash

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.viewmodel.ToggleViewModel
import com.obvadex.R

/** The app logo and name, centred on the app's background. */
@Composable
fun SplashScreenContent(vm: ToggleViewModel) {
    // The column centres its children vertically through its arrangement and horizontally through
    // its alignment, so the pair sits in the middle of the screen.
    Column(
        modifier = Modifier.fillMaxSize().background(colorResource(R.color.background_primary)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The logo is decorative, and a null content description leaves it out of accessibility
        // services.
        Image(painterResource(R.drawable.logo_main_l), contentDescription = null)
        Text(stringResource(R.string.app_name), color = MaterialTheme.colors.onBackground, style = MaterialTheme.typography.h6)
    }
}
