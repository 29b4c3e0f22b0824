package app.repo

import app.profile.api.AccountApi
import com.obvadex.restful.pojo.UserProfileData

/**
 * The account's profile and phone verification, through [service].
 */
class VerificationRepository(val service: AccountApi) {

    suspend fun getProfile(): UserProfileData? = service.getCurrentUser().data
}
