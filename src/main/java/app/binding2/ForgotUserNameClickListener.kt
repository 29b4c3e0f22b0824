/*
 * Handles a click by mode, fixed at construction: 0 forwards it to the fragment's
 * submitForgotRequest, and any other mode flips the view model's counter; fragment is lateinit and
 * must be set before the first click.
 */
package app.binding2

import android.view.View
import com.obvadex.ui.user.ForgotUserNameFragment

class ForgotUserNameClickListener(@JvmField val mode: Int)
    : View.OnClickListener {
    lateinit var fragment: ForgotUserNameFragment

    override fun onClick(view: View) {
        when(mode) {
            0 -> {
                fragment.submitForgotRequest(view)
            }
            else -> {
                // toggles the counter between 0 and 1
                fragment.viewModel?.let {
                    // A null counter value throws here, and values other than 0 and 1 are left
                    // unchanged.
                    when (it.counter.value!!){
                        0 -> it.counter.value = 1
                        1 -> it.counter.value = 0
                    }

                }
            }
        }

    }
}
