/*
 * Click listener for a keypad that edits the amount string held by the withdraw fragment's view
 * model. kind 0 adds a decimal point, kind 2 adds the digit given at construction, and every other
 * kind removes the last character. Each path does nothing when the view model or its amount is
 * null. Each edit goes through updateAmount, usually followed by haptic feedback. For example,
 * with digit 5, "12" becomes "125".
 */
package app.wallet.nav

import android.view.View
import com.obvadex.ui.wallet.WalletWithdrawFragment

class WithdrawKeypadListener(
    val fragment: WalletWithdrawFragment,
    val kind: Int,
    val digit: Int = 0,
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            // An existing point blocks a second point and vibrates instead; otherwise one is
            // appended.
            0 -> fragment.viewModel?.amount?.value?.also { currentAmount ->
                if (currentAmount.contains(".")) {
                    fragment.vibrate2()
                } else {
                    fragment.viewModel?.updateAmount("$currentAmount.")
                    fragment.performHapticFeedback2()
                }
            }

            // A digit key replaces a lone "0" and is appended to anything else.
            2 -> fragment.viewModel?.amount?.value?.also { currentAmount ->
                fragment.viewModel?.updateAmount(if (currentAmount == "0") "$digit" else "$currentAmount$digit")
                fragment.performHapticFeedback2()
            }

            else -> fragment.viewModel?.amount?.value?.also { currentAmount ->
                if (currentAmount.length == 1) {
                    // Removing the only character leaves "0" rather than an empty string, so "7"
                    // becomes "0" while "12" becomes "1".
                    fragment.viewModel?.updateAmount("0")
                    fragment.performHapticFeedback2()
                } else {
                    fragment.viewModel?.updateAmount(currentAmount.substring(0, currentAmount.length - 1))
                    fragment.performHapticFeedback2()
                }
            }
        }
    }
}
