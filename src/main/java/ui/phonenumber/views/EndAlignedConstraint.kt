/*
 * Constraint lambda that centres an element vertically on an anchor and lines up its end edge with
 * the anchor's end, with no margin.
 */
package ui.phonenumber.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

class EndAlignedConstraint(
    private val anchorRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.linkTo(anchorRef.top, anchorRef.bottom)
        p1.end.linkTo(anchor = anchorRef.end)
    }
}
