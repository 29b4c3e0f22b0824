package app.repo

import app.profile.api.AccountApi
import app.user.UserProfile
import app.user.UserProperties
import app.user.UserReferralProgram
import com.obvadex.restful.pojo.UserProfileData

/**
 * The account's profile and phone verification, through [service].
 */
class VerificationRepository(val service: AccountApi) {

    /** The signed-in user (GET me) as the session keeps it; null when the reply has no data. */
    suspend fun getProfile(): UserProfile? = service.getCurrentUser().data?.toUserProfile()
}

/** Absent texts become empty, absent counts 0 and absent flags false, as UserProfile has none. */
internal fun UserProfileData.toUserProfile(): UserProfile = UserProfile(
    userName.orEmpty(), email, profilePic, firstName.orEmpty(), lastName.orEmpty(), dateOfBirth, gender,
    companyName, phone, phoneVerified == true, emailVerified == true, bio.orEmpty(), passwordSet == true,
    facebookId, numberOfQuestions ?: 0, numberOfVotes ?: 0, isBlock == true, createdAt.orEmpty(),
    notificationSettings, extras,
    properties?.run {
        UserProperties(
            referralsQuota,
            referralProgram?.run {
                UserReferralProgram(
                    startDate, endDate, currency, (amount ?: 0f).toBigDecimal(),
                    (refereeAmount ?: 0f).toBigDecimal(), isPublic == true, ended == true,
                )
            },
            newEmail, newPhone, referralsTotalQuota, newWhatsappConfirmationToken, newWhatsappTokenCreatedAt,
        )
    },
    whatsappConfirmationToken, whatsappTokenCreatedAt,
)
