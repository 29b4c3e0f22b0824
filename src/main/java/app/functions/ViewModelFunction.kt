package app.functions

import app.viewmodel.WalletViewModel

/** Feeds a value into a view model; kind 25 (its only use) makes a withdraw result the wallet's totals. */
class ViewModelFunction(private val viewModel: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        (viewModel as WalletViewModel).totals.value = p1
    }
}
