/*
 * Constraint block for an item fixed at 48 dp wide, centred vertically on one reference and placed
 * between another reference's end and the parent's end.
 */
package ui.phonenumber.views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class ConstrainNextToReferences(
    private val verticalCenter: ConstrainedLayoutReference,
    private val startReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.value(48.dp)
            // Linking top to top and bottom to bottom of the same reference centres the item
            // vertically on it.
            top.linkTo(verticalCenter.top)
            bottom.linkTo(verticalCenter.bottom)
            // With both sides linked, the item is centred in the gap after startReference.
            start.linkTo(startReference.end)
            end.linkTo(parent.end)
        }
    }
}
