/*
 * Routes touch events by kind. Kind 0 clicks on finger up and hides the overlay of every attached
 * ColorOptionViewHolder in the comment list. Kind 1 feeds the holder's gesture detector. Both of
 * these consume the event. Any other kind returns the GestureDetector's own result.
 */
package app.explore.questions

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import app.binding2.ExploreItemBinding2
import app.campaign.details.ColorOptionViewHolder

class DispatchingTouchListener(
    val target: Any,
    val kind: Int,
) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (kind) {
            0 -> {
                target as ExploreItemBinding2
                if (event.action == MotionEvent.ACTION_UP) {
                    // The listener consumes the event, so performClick on ACTION_UP keeps click
                    // handling and accessibility working.
                    view.performClick()
                }
                val commentList = target.commentList
                val childCount = commentList.childCount
                // Only attached children are visited, so recycled off-screen holders keep their
                // overlay state.
                for (i in 0 until childCount) {
                    val holder = commentList.getChildViewHolder(commentList.getChildAt(i))
                    if (holder is ColorOptionViewHolder) {
                        holder.binding.overlayView.visibility = View.GONE
                    }
                }
                true
            }
            1 -> {
                (target as ColorOptionViewHolder).gestureDetector.onTouchEvent(event)
                // The event counts as consumed whatever the detector decided.
                true
            }
            else -> {
                (target as GestureDetector).onTouchEvent(event)
            }
        }
    }
}
