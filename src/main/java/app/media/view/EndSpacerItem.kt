/*
 * A lazy-list item that draws only an empty box of the stored width with no height set; the item
 * scope is ignored.
 */
package app.media.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

internal class EndSpacerItem(private val width: Dp) : @Composable (LazyItemScope) -> Unit {
	@Composable
	override fun invoke(scope: LazyItemScope) {
		Box(Modifier.width(width))
	}
}
