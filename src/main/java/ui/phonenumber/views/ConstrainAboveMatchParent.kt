/*
 * Constraint block that gives an item the parent's full width and places its bottom just above
 * another reference.
 */
package ui.phonenumber.views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainAboveMatchParent(
    private val bottomReference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.matchParent
            // Only the bottom is linked, so the item's bottom sits 16 dp above the reference's
            // top.
            bottom.linkTo(bottomReference.top, margin = 16.dp)
        }
    }
}
