/*
 * Stateless constraint block, a single object because it holds no references, that pins an item 32
 * dp below the parent's top with a constraint-sized width.
 */
package ui.phonenumber.views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FillWidthTopPaddedToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.fillToConstraints
            top.linkTo(parent.top, margin = 32.dp)
        }
    }
}
