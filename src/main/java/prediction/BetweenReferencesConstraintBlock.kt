/*
 * Constraint lambda that fits a composable into the vertical gap between two references, keeping
 * 16dp below topText and 16dp above bottomText, across the parent's full width.
 */
package prediction

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class BetweenReferencesConstraintBlock(
    private val topText: ConstrainedLayoutReference,
    private val bottomText: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) = with(scope) {
        top.linkTo(topText.bottom, 16.dp)
        bottom.linkTo(bottomText.top, 16.dp)
        start.linkTo(parent.start)
        end.linkTo(parent.end)
        // fillToConstraints makes both dimensions follow the linked edges rather than the content,
        // so the view stretches to fill the gap instead of being centered in it.
        width = Dimension.fillToConstraints
        height = Dimension.fillToConstraints
    }
}
