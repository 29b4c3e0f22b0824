/*
 * Constrains an element so its top sits 32dp below the given reference, centered horizontally
 * between the parent's start and end edges.
 */
package verificationsuccess

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class TopBelowAndCenterConstraint(
    val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.top.linkTo(reference.bottom, 32.dp)
        constrainScope.linkTo(constrainScope.parent.start, constrainScope.parent.end)
    }
}
