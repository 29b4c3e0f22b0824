/*
 * Constraint lambda that gives an element the parent's full width and a fixed 48 dp height,
 * centred vertically between the parent's top and bottom.
 */
package ui.phonenumber.views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object FullWidthBarConstraint : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.width = Dimension.matchParent
        p1.height = Dimension.value(dp = 48.dp)
        p1.linkTo(p1.parent.top, p1.parent.bottom)
    }
}
