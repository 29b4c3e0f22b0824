package app.functions

import app.viewmodel.WalletViewModel

/** Feeds a value into a view model; kind 25 (its only use): whether the withdraw request is loading becomes the wallet's totals (the binding's Boolean). */
class ViewModelFunction(private val viewModel: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (viewModel as WalletViewModel).totals.value = p1 is com.obvadex.restful.pojo.result.Result.Loading
    }
}
