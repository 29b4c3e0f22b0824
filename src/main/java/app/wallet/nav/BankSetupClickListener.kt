package app.wallet.nav

import android.view.View
import com.obvadex.R
import com.obvadex.ui.wallet.WalletBankSetupFragment

class BankSetupClickListener(
    private val fragment: WalletBankSetupFragment,
    private val text: String,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Mode 0 opens the privacy policy. Every other value, including negatives, opens the terms.
        // The link text is the page title either way.
        when (mode) {
            0 -> {
                val url = fragment.getString(R.string.privacy_policy)
                WalletBankSetupFragment.openWebPage(fragment, text, url)
            }
            else -> {
                val url = fragment.getString(R.string.terms_of_use)
                WalletBankSetupFragment.openWebPage(fragment, text, url)
            }
        }
    }
}
