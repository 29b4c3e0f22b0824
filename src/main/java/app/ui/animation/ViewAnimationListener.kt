package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AnimationUtils
import com.google.android.exoplayer2.ui.DefaultTimeBar
import com.obvadex.util.ui.widget.CountDownButton

/**
 * kind selects the behaviour. Kinds 0 to 5 need an AnimationTarget and kind 6 needs a
 * CountDownButton, so any other target type throws ClassCastException. Unknown kinds fall back to
 * the adapter's defaults.
 */
class ViewAnimationListener(
    val target: Any,
    val kind: Int
) : AnimatorListenerAdapter() {
    /**
     * Hides views at the end of a hide animation (kinds 0, 4, 5) or shows them again (kinds 2, 3).
     * This runs after the start handler of the same kind.
     */
    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
            0 -> {
                val animationTarget = target as AnimationTarget
                animationTarget.primaryView?.visibility = View.INVISIBLE
                animationTarget.secondaryView?.visibility = View.INVISIBLE
                animationTarget.tertiaryView?.visibility = View.INVISIBLE
            }

            2 -> {
                val animationTarget = target as AnimationTarget
                animationTarget.applyVisibility(View.VISIBLE)
            }

            3 -> {
                val animationTarget = target as AnimationTarget
                animationTarget.applyVisibility(View.VISIBLE)
            }

            4 -> {
                val animationTarget = target as AnimationTarget
                animationTarget.footerView?.visibility = View.INVISIBLE
            }

            5 -> {
                val animationTarget = target as AnimationTarget
                animationTarget.sideView?.visibility = View.INVISIBLE
            }

            6 -> {
                // After the layout pass is requested, the button plays a shake/alpha view
                // animation once the animator ends.
                super.onAnimationEnd(animator)
                val button = target as CountDownButton
                button.requestLayout()
                button.startAnimation(
                    AnimationUtils.loadAnimation(
                        button.context,
                        R.anim.shake_alpha
                    )
                )
            }

            else -> super.onAnimationEnd(animator)
        }
    }

    override fun onAnimationStart(animator: Animator) {
        when (kind) {
            0 -> {
                val animationTarget = target as AnimationTarget
                val view = animationTarget.timeBarView
                // The scrubber animation is skipped in compact mode and for any time bar that is
                // not a DefaultTimeBar.
                if (view is DefaultTimeBar && !animationTarget.isCompact) {
                    // Shrink the scrubber away over 250 ms.
                    val scaleAnimator: ValueAnimator = view.S
                    // A running scale animation is cancelled first, so its values and duration can
                    // be replaced without two runs overlapping.
                    if (scaleAnimator.isStarted) {
                        scaleAnimator.cancel()
                    }
                    scaleAnimator.setFloatValues(view.T, 0.0f)
                    scaleAnimator.duration = 250L
                    scaleAnimator.start()
                }
            }

            1 -> {
                val animationTarget = target as AnimationTarget
                animationTarget.primaryView?.visibility = View.VISIBLE
                animationTarget.secondaryView?.visibility = View.VISIBLE
                // The tertiary view shows only in compact mode. Otherwise it stays invisible while
                // the other two appear.
                animationTarget.tertiaryView?.visibility =
                    if (animationTarget.isCompact) View.VISIBLE else View.INVISIBLE
                val view = animationTarget.timeBarView
                if (view is DefaultTimeBar && !animationTarget.isCompact) {
                    // Grow the scrubber back to full size over 250 ms.
                    val scaleAnimator: ValueAnimator = view.S
                    if (scaleAnimator.isStarted) {
                        scaleAnimator.cancel()
                    }
                    view.U = false
                    scaleAnimator.setFloatValues(view.T, 1.0f)
                    scaleAnimator.duration = 250L
                    scaleAnimator.start()
                }
            }

            2 -> {
                val animationTarget = target as AnimationTarget
                // Kinds 2 and 3 behave the same way: invisible at start, visible at end.
                animationTarget.applyVisibility(View.INVISIBLE)
            }

            3 -> {
                val animationTarget = target as AnimationTarget
                animationTarget.applyVisibility(View.INVISIBLE)
            }

            4 -> {
                val animationTarget = target as AnimationTarget
                animationTarget.sideView?.run {
                    visibility = View.VISIBLE
                    // The view starts shifted right by its own width, for example 300 px when it
                    // is 300 wide. Before layout the width is 0, so there is no offset.
                    translationX = width.toFloat()
                    scrollTo(width, 0)
                }
            }

            5 -> {
                val animationTarget = target as AnimationTarget
                // The footer shows here and is hidden by kind 4's end. The side view is the
                // reverse.
                animationTarget.footerView?.visibility = View.VISIBLE
            }

            else -> super.onAnimationStart(animator)
        }
    }
}
