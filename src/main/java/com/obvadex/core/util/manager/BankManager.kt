/*
 * Picks a name for a bank key: "PayPal" maps to its logo, anything else or null to the wallet
 * default.
 */
package com.obvadex.core.util.manager

object BankManager {
    fun getBankIconName(key: String?): String {
        key ?: return "ico_wallet_bank"
        return when (key) {
            "PayPal" -> "logo_paypal"
            else -> "ico_wallet_bank"
        }
    }
}
