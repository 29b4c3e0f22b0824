/*
 * Constrains an element so its top sits 16dp below the given reference, with its width stretched
 * to whatever horizontal constraints it has.
 */
package verificationsuccess

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TopBelowReferenceConstraint(
    val reference: ConstrainedLayoutReference
) : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.top.linkTo(reference.bottom, 16.dp)
    }
}
