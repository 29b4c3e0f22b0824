/*
 * Constrains an element to 32dp below the parent's top, with its width filling its constraints.
 * TOP_TO_PARENT_TOP shares one instance of it.
 */
package verificationsuccess

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class TopToParentTopConstraint : (ConstrainScope) -> Unit {
    override fun invoke(constrainScope: ConstrainScope) {
        constrainScope.width = Dimension.fillToConstraints
        constrainScope.top.linkTo(constrainScope.parent.top, 32.dp)
    }

    companion object {
        val TOP_TO_PARENT_TOP = TopToParentTopConstraint()
    }
}
