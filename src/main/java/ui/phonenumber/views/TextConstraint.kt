/*
 * Constraint lambda for the label. Its width fills the space from startRef's end plus 8 dp to
 * endRef's start, and it is centred vertically on anchorRef. In ConnectionStatusContent these
 * three references are the icon, the close button and the bar.
 */
package ui.phonenumber.views

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

class TextConstraint(
    private val anchorRef: ConstrainedLayoutReference,
    private val startRef: ConstrainedLayoutReference,
    private val endRef: ConstrainedLayoutReference
) : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
        p1.width = Dimension.fillToConstraints
        p1.linkTo(anchorRef.top, anchorRef.bottom)
        p1.linkTo(startRef.end, endRef.start, startMargin = 8.dp)
    }
}
