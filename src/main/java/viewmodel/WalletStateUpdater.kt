package viewmodel

import app.viewmodel.WalletViewModel2
import com.obvadex.restful.pojo.result.Result

/** Holds true in displayData while the wallet loads, which keeps withdraw disabled. */
class WalletStateUpdater(private val viewModel: WalletViewModel2) : (Result<*>) -> Unit {
    override fun invoke(result: Result<*>) {
        viewModel.displayData.value = result is Result.Loading
    }
}
