package app.ui.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.animation.AnimationUtils
import com.obvadex.R
import com.obvadex.util.ui.widget.CountDownButton

/**
 * kind selects the behaviour. Kind 6 needs a CountDownButton, so any other target type throws
 * ClassCastException. Other kinds fall back to the adapter's defaults.
 */
class ViewAnimationListener(
    val target: Any,
    val kind: Int
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animator: Animator) {
        when (kind) {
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
}
