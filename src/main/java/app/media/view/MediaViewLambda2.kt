/*
 * Draws a 25 dp red square with 5 dp rounded corners in the center of a box that fills all the
 * space it is given.
 */
package app.media.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * Object holder for composable lambda functions
 */
object MediaViewLambda2 {
    @Composable
    fun Content() {
        Box(
            modifier = Modifier.fillMaxSize()
        ) {
            // The card has empty content, so only its red, rounded shape shows.
            Card(
                modifier = Modifier
                    .align(Alignment.Center)
                    .size(25.dp),
                shape = RoundedCornerShape(5.dp),
                backgroundColor = Color.Red,
                content = {},
            )
        }
    }
}
