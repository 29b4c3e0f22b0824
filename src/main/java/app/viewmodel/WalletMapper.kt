/*
 * Serves PaymentMethodViewModel with two functions picked by kind. Kind 0 turns a Wallet into a
 * list of UserBankInfo, and any other kind turns a Result into the selectedMethodState loading
 * flag.
 */
package app.viewmodel

import com.obvadex.restful.pojo.Wallet
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.wallet.item.UserBankInfo

internal class WalletMapper(private val viewModel: PaymentMethodViewModel, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val wallet = value as Wallet?
                if (wallet == null) return null
                val result = ArrayList<UserBankInfo>()
                val collector = UserBankInfoCollector(wallet, result)
                // Each entry of paymentMethods is handed, in order, to one collector that shares
                // the result list.
                for (item in viewModel.paymentMethods) {
                    collector.invoke(item)
                }
                return result

            }
            else -> {
                val events = value as Result<*>?
                viewModel.selectedMethodState.value = (events is Result.Loading)
                return Unit

            }
        }
    }
}
