package viewmodel

import app.viewmodel.BankAccountViewModel

/** Copies the bank save result into the view model's [BankAccountViewModel.saveStatus]. */
class BankSaveHandler(private val viewModel: BankAccountViewModel, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(result: Any?) {
        viewModel.saveStatus.value = result
    }
}
