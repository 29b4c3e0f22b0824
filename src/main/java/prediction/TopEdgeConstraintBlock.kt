/*
 * Constraint lambda that places a composable 24dp below the parent's top edge, centered
 * horizontally between its start and end.
 */
package prediction

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope

object TopEdgeConstraintBlock : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(parent.top, 24.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
    }
}
