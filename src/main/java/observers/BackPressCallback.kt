package observers

import android.text.TextUtils
import app.binding2.AbstractResetPasswordBinding
import app.wallet.BankInfoAdapter
import com.obvadex.ui.wallet.item.UserBankInfo

/**
 * Kind 20: on each change of the reset screen's typed user name, the submit button is enabled
 * only for a non-empty name. Kind 23: the payment settings' bank rows go into their adapter.
 */
class BackPressCallback(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            23 -> (target as BankInfoAdapter).run {
                @Suppress("UNCHECKED_CAST")
                items = arg as ArrayList<UserBankInfo>?
                notifyDataSetChanged()
            }
            else -> (target as AbstractResetPasswordBinding).button.isEnabled = !TextUtils.isEmpty(arg as String?)
        }
    }
}
