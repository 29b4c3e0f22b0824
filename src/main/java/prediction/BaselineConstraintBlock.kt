/*
 * Constraint lambda that pins a composable to the parent's start edge and lines up its text
 * baseline with middleText's baseline.
 */
package prediction

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class BaselineConstraintBlock(
    private val middleText: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        start.linkTo(parent.start)
        baseline.linkTo(middleText.baseline)
    }
}
