/*
 * Routes gesture callbacks to one of two targets chosen by type. With type 0 the target is a
 * RankView that shows itself with a haptic tap on press; with type 1 it is a
 * ColorOptionViewHolder. For an option holder, a confirmed single tap selects the option or
 * reveals its correct-answer marker. A long press finds an enclosing container, configures its
 * PinterestView menu for the option and forwards the event to it. Other type values fall back to
 * the default listener behavior.
 */
package app.ui.listeners2

import android.view.GestureDetector
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import app.binding2.ExploreItemBinding2
import app.campaign.DisplayOption
import com.obvadex.R
import com.obvadex.ui.common.RankView
import com.obvadex.ui.common.pinterestview.PinterestView
import app.campaign.details.ColorOptionViewHolder
import java.util.stream.Collectors
import app.explore.questions.PinMenuListener

/**
 * The target must match the type, or the cast in the matching callback throws ClassCastException.
 */
class ViewGestureListener(val target: Any, val type: Int) : GestureDetector.SimpleOnGestureListener() {
  override fun onShowPress(e: MotionEvent) {
    when (type) {
      0 -> {
        (target as RankView).also {
          it.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
          it.visibility = View.VISIBLE
        }
      }
      else -> super.onShowPress(e)
    }
  }

  override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
    when (type) {
      1 -> {
        (target as ColorOptionViewHolder).also { holder ->
          val parent = holder.parent
          val selector = parent.colorSelector
          // Option views are hidden before the vote check, so they close even when the tap is
          // otherwise ignored.
          selector.hideOptionViews()
          val hidden = parent.items.filter { (it as DisplayOption).voted }
          // Proceeds only when no option is voted yet. In highlight mode it reveals the
          // correct-answer marker instead of selecting the option.
          if (hidden.size == 0) {
            if (parent.highlight) {
              holder.binding.correctAnswer.visibility = View.VISIBLE
            }
            else {
              selector.onOptionClick(holder.item)
            }
          }
        }
      }
    }

    // Returns the superclass result whether or not the tap was handled.
    return super.onSingleTapConfirmed(e)
  }

  override fun onLongPress(e: MotionEvent) {
    when (type) {
      1 -> {
        (target as ColorOptionViewHolder).also { holder ->
          val option = holder.item
          val colorSelectionHandler = holder.parent.colorSelector
          val qHolder = colorSelectionHandler.holder
          DataBindingUtil.getBinding<ExploreItemBinding2?>(qHolder.itemView)?.also { binding ->
            val NO_WINDOW_ITERATION = 50

            // Walk up from the item towards a CoordinatorLayout or the content frame
            var parent: View? = binding.root
            var container: ViewGroup? = null
            // The walk is capped at 50 levels and stops at a CoordinatorLayout or the content
            // frame. Any other FrameLayout is kept as a fallback and replaced by higher ones, so
            // the outermost such frame seen wins.
            for (i in 0 until NO_WINDOW_ITERATION) {
              if (parent is CoordinatorLayout) {
                container = parent
                break
              }
              if (parent is FrameLayout) {
                if (parent.getId() == android.R.id.content) {
                  container = parent
                  break
                }
                container = parent
              }
              if (parent != null) {
                parent = parent.parent as? View
              }
              if (parent == null) {
                break
              }
            }

            if (container == null) return

            val pinterestView = container.findViewById<PinterestView?>(R.id.pinterestView)
            if (pinterestView != null) {
              // Menu type is 3 for a voted anonymous option and 2 for another voted option. For an
              // unvoted option it is 1 when the question is anonymous and isOwner is true, else 0.
              pinterestView.type = if (option.voted) {
                if (option.anonymous) {
                  3
                }
                else {
                  2
                }
              }
              else {
                val question = qHolder.question
                val item = qHolder.question
                if (question != null && question.isAnonymousQuestion && item != null && item.isOwner) {
                  1
                }
                else {
                  0
                }
              }
              pinterestView.setPinClickListener(PinMenuListener(qHolder, binding, option))
              pinterestView.dispatchTouchEvent(e)
            }
          }
        }
      }
      else -> super.onLongPress(e)
    }

  }
}
