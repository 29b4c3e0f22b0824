/*
 * Constraint block that places an item 16 dp below a reference, with its width sized from its
 * constraints.
 */
package ui.phonenumber.views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainBelowFillWidth(
    private val topReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            // The width follows the item's start and end constraints rather than its content.
            width = Dimension.fillToConstraints
            top.linkTo(topReference.bottom, margin = 16.dp)
        }
    }
}
