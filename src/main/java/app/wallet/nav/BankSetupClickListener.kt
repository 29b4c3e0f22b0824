package app.wallet.nav

import android.view.View
import app.click.ViewClickListener
import com.obvadex.R
import com.obvadex.ui.wallet.WalletBankSetupFragment

class BankSetupClickListener(
    private val fragment: WalletBankSetupFragment,
    private val text: String,
    private val mode: Int
) : ViewClickListener {

    override fun onClick(view: View) {
        // Mode 0 uses the success title. Every other value, including negatives, uses the error
        // title. The text is shown unchanged either way.
        when (mode) {
            0 -> {
                val title = fragment.getString(R.string.wallet_bank_title_ok)
                WalletBankSetupFragment.showInfoDialog(fragment, text, title)
            }
            else -> {
                val title = fragment.getString(R.string.wallet_bank_title_error)
                WalletBankSetupFragment.showInfoDialog(fragment, text, title)
            }
        }
    }
}
