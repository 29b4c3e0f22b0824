/*
 * Handles clicks in the comment screen: mode 0 gives haptic feedback and flips the view model's
 * isEnabled flag, and any other mode stores the opposite of the clicked ProfileButton's checked
 * state in isAnonymousOwner.
 */
package app.question.callbacks

import android.view.HapticFeedbackConstants
import android.view.View
import com.obvadex.ui.main.home.CommentFragment
import com.obvadex.util.ui.widget.ProfileButton

class CommentClickListener(val fragment: CommentFragment, val mode:Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(mode){
            0-> {
                with(fragment) {
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                    viewModel!!.isEnabled.apply {
                        // Throws if isEnabled has no value yet, so it must be set before the
                        // first click.
                        value = !value!!
                    }
                }
            }
            else -> {
                with(fragment) {
                    // A bare cast: throws if the view is not a ProfileButton, otherwise lets
                    // isChecked be read below.
                    view as ProfileButton
                    viewModel!!.isAnonymousOwner.value = !view.isChecked
                    view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
                }
            }
        }
    }
}
