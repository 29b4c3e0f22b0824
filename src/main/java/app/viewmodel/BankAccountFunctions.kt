package app.viewmodel

/** Kind 0: the account shown for editing, the selected bank's saved account. */
class BankAccountFunctions(private val viewModel: BankAccountViewModel, private val kind: Int) : (String?) -> String? {
    override fun invoke(error: String?): String? = viewModel.bankInfo.account
}
