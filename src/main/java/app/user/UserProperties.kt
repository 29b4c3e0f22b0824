/*
 * Nullable user extras: referral quotas and program, newEmail, newPhone, and a new WhatsApp token
 * with its timestamp.
 */
package app.user

data class UserProperties(
    val referralsQuota: Int?,
    val referralProgram: UserReferralProgram?,
    val newEmail: String?,
    val newPhone: String?,
    val referralsTotalQuota: Int?,
    val newWhatsappConfirmationToken: String?,
    val newWhatsappTokenCreatedAt: String?,
)
