/*
 * Top app bar slot, built as a function object, holding only a back arrow that calls backClick. It
 * has an empty title, the theme's background colour and zero elevation, so the bar shows no shadow
 * and matches the screen background.
 */
package ui.phonenumber.views

import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

class WhatsappAppBarSlot(
    private val backClick: () -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // title = {} fills the title slot with nothing, leaving only the navigation icon visible.
        TopAppBar(
            title = {},
            navigationIcon = {
                IconButton(
                    onClick = backClick
                ) {
                    Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                }
            },
            backgroundColor = MaterialTheme.colors.background,
            elevation = 0.dp
        )
    }
}
