/*
 * Draws a 42 dp circular card in the stored colour, centred inside a box that fills the available
 * space; the card's content is the shared MediaViewLambdas.lambda1.
 */
package app.media.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal class RecordIndicatorButton(private val backgroundColor: Color) : @Composable () -> Unit {
	@Composable
	override fun invoke() {
		// Filling the parent lets the centre alignment place the card in the middle of whatever
		// area holds this button.
		Box(Modifier.fillMaxSize()) {
			Card(
                modifier = Modifier.align(Alignment.Center).size(42.dp),
                shape = CircleShape,
                backgroundColor = backgroundColor,
                content = MediaViewLambdas.lambda1
			)
		}
	}
}
