/*
 * Stateless constraint block that gives an item the parent's full width and pins its bottom to the
 * parent's bottom edge with no margin.
 */
package ui.phonenumber.views

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

object MatchParentBottomToParent : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.apply {
            width = Dimension.matchParent
            bottom.linkTo(parent.bottom)
        }
    }
}
