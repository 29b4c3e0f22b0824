package answer.voice

import app.viewmodel.WalletViewModel
import com.obvadex.restful.pojo.Wallet

/** Orders a wallet's banks; kind 1 puts the primary bank (is_first) first. */
internal class BankComparator(private val owner: WalletViewModel, private val kind: Int) : Comparator<Wallet.Bank> {
    override fun compare(a: Wallet.Bank, b: Wallet.Bank): Int =
        compareValues(b.isFirst == true, a.isFirst == true)
}
