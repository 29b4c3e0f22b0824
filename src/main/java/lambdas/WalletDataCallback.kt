package lambdas

import app.viewmodel.WalletViewModel2
import com.obvadex.restful.pojo.Wallet
import com.obvadex.restful.pojo.result.Result

/** Kind 21: a loaded wallet becomes the view model's balance data; Loading and errors leave it. */
class WalletDataCallback(private val viewModel: WalletViewModel2, private val kind: Int) : (Result<Wallet?>) -> Unit {
    override fun invoke(result: Result<Wallet?>) {
        if (result is Result.Success) viewModel.balanceData.value = result.data
    }
}
