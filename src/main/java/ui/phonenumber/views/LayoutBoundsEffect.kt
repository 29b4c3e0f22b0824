package ui.phonenumber.views

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import kotlin.jvm.internal.Ref

/**
 * Stores a view's bounds in its parent into [target] on every layout, so a touch filter on the
 * parent can hit-test it. Kind 1 is the record button, kind 2 the recording view's lock button.
 */
class LayoutBoundsEffect(private val target: Ref.ObjectRef<Rect?>, private val kind: Int) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        target.element = coordinates.boundsInParent()
    }
}
