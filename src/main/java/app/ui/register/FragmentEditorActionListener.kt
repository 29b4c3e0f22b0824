/*
 * Routes a soft-keyboard editor action to the submit step of one of several fragments, with
 * actionId picking both the fragment type and the call. The fragment passed in must be of the type
 * its actionId expects, or the cast throws ClassCastException.
 */
package app.ui.register

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.obvadex.ui.common.ProUserBirthdayFragment
import com.obvadex.ui.common.ProUserNameFragment
import com.obvadex.ui.user.ForgotUserNameFragment
import com.obvadex.ui.user.RegisterPasswordFragment
import com.obvadex.ui.user.RegisterPhoneVerifyFragment
import com.obvadex.ui.user.RegisterUsernameFragment
import com.obvadex.ui.user.ResetPasswordFragment
import com.obvadex.ui.user.SignInMenuFragment
import com.obvadex.ui.user.UpdatePasswordFragment

class FragmentEditorActionListener(private val fragment: Fragment, private val actionId: Int) :
    TextView.OnEditorActionListener {
    override fun onEditorAction(textView: TextView, id: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            0 -> (fragment as ForgotUserNameFragment).submitForgotRequest(textView)
            1 -> (fragment as RegisterPasswordFragment).submit(textView)
            2 -> (fragment as RegisterPhoneVerifyFragment).verifyPhone()
            // Only this branch returns true, which marks the action as handled; every other branch
            // falls through to return false.
            3 -> {
                (fragment as RegisterUsernameFragment).let {
                    it.checkUsername(it.binding.submitButton)
                }
                return true
            }
            4 -> (fragment as ResetPasswordFragment).requestPasswordReset(textView)
            5 -> {
                val validityMediator = (fragment as SignInMenuFragment).loginViewModel.validityMediator
                // Signs in only when the validity mediator holds true; a null value throws at the
                // !! instead.
                if (validityMediator.value!! as Boolean) {
                    fragment.signIn(null)
                }
            }
            6 -> (fragment as UpdatePasswordFragment).hideKeyboardAndSubmit()
            7 -> (fragment as ProUserBirthdayFragment).submitBirthday(textView)
            else -> {
                (fragment as ProUserNameFragment).apply {
                    // For any actionId outside 0 to 7, submission happens only on the Go action,
                    // and other editor actions do nothing here.
                    if (id == EditorInfo.IME_ACTION_GO) {
                        submitCampaign(textView)
                    }
                }
            }
        }
        return false
    }
}
