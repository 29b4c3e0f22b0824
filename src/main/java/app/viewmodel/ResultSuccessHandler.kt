/*
 * Stores each Success result's data, cast to Wallet, in balanceData; any other result leaves the
 * balance unchanged.
 */
package app.viewmodel

import com.obvadex.restful.pojo.Wallet
import com.obvadex.restful.pojo.result.Result

class ResultSuccessHandler(private val viewModel: WalletViewModel2) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        if (result is Result.Success<*>)
            viewModel.balanceData.value = result.data as Wallet?
    }
}
