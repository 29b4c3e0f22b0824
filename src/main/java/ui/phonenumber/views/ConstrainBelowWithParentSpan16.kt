/*
 * Constraint block that places an item 16 dp below a reference and centres it horizontally within
 * the parent.
 */
package ui.phonenumber.views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class ConstrainBelowWithParentSpan16(
    private val topReference: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            top.linkTo(topReference.bottom, margin = 16.dp)
            // Linking both sides to the parent with the default bias keeps the item's own width
            // and centres it.
            linkTo(parent.start, parent.end)
        }
    }
}
