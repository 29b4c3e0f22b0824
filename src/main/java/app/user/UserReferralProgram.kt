/*
 * Referral program terms with string dates and currency, BigDecimal amount and refereeAmount, and
 * isPublic and ended flags.
 */
package app.user

import java.math.BigDecimal

data class UserReferralProgram(
    val startDate: String?,
    val endDate: String?,
    val currency: String?,
    val amount: BigDecimal,
    val refereeAmount: BigDecimal,
    val isPublic: Boolean,
    val ended: Boolean,
)
