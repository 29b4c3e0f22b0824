package ui.phonenumber.views

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The info mark above the buttons of the code list. */
@Composable
fun InfoView(modifier: Modifier) {
    Icon(Icons.Outlined.Info, contentDescription = null, modifier = modifier)
}
