/*
 * Constraint lambda that anchors a composable to the parent's bottom edge, centered horizontally
 * between the parent's start and end.
 */
package prediction

import androidx.constraintlayout.compose.ConstrainScope

object BottomEdgeConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
