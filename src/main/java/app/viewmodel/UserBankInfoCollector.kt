package app.viewmodel

import com.obvadex.restful.pojo.Wallet
import com.obvadex.ui.wallet.item.UserBankInfo

class UserBankInfoCollector(
    val wallet: Wallet,
    val output: ArrayList<UserBankInfo>,
) : Function1<String, Unit> {

    /**
     * Adds one entry per account of this bank in wallet.banks when the wallet lists this bank. Otherwise it
     * adds a single entry with no account that is not marked first.
     */
    override operator fun invoke(bank: String) {
        val banks = wallet.banks
        if (banks != null && banks.any { (_, bankName) -> bankName == bank }) {
            // 确保 account 的排序
            banks
                .filter { (_, bankName) -> bankName == bank }
                .sortedWith(compareBy { it.account })
                .sortedWith(compareByDescending { it.isFirst == true }).map {
                    // sortedWith is stable, so the first account leads and the account order
                    // breaks ties.
                    UserBankInfo(
                        bank,
                        it.account,
                        it.isFirst == true
                    )
                }.let {
                    output.addAll(it)
                }
        } else {
            output.add(
                UserBankInfo(
                    bank,
                    null,
                    false
                )
            )
        }
    }
}
