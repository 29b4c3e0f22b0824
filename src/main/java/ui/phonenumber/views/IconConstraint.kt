/*
 * Constraint lambda for a 24 dp square element, centred vertically on an anchor and placed 16 dp
 * in from the anchor's start edge; ConnectionStatusContent uses it for the status icon.
 */
package ui.phonenumber.views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class IconConstraint(private val anchorRef: ConstrainedLayoutReference) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.width = Dimension.value(dp = 24.dp)
        p1.height = Dimension.value(dp = 24.dp)
        p1.linkTo(anchorRef.top, anchorRef.bottom)
        p1.start.linkTo(anchor = anchorRef.start, margin = 16.dp)
    }
}
