/*
 * Makes an element as wide as its parent and pins its bottom to the parent's bottom.
 * MATCH_PARENT_BOTTOM offers a shared instance.
 */
package verificationsuccess

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class BottomToParentBottomConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.width = Dimension.matchParent
        constrainScope.bottom.linkTo(constrainScope.parent.bottom)
    }

    companion object {
        val MATCH_PARENT_BOTTOM = BottomToParentBottomConstraint()
    }
}
