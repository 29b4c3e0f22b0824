package app.wallet

/** The three summary texts of the records screen, already formatted for display. */
class WalletSummary(
    @JvmField val balance: String,
    @JvmField val income: String,
    @JvmField val expense: String,
)
