/*
 * Resolves the session for a pending phone change from the new* fields under the profile's
 * properties. fetchUserWithRetry refreshes until the phone is verified with no newPhone pending,
 * and loadSession turns the final profile into NoSession or an ActiveSession.
 */
package app.session

import app.session.model.ActiveSession
import app.session.model.NoSession
import app.session.model.SessionState
import app.session2.SessionRefresher
import app.session2.SessionStateAccessor
import app.user.UserProfile
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Refreshes the user up to three times until the phone change is confirmed,
 * then returns either [ActiveSession] (pending global confirmation) or [NoSession].
 */
class SessionLoader(
    private val fetchUser: SessionRefresher,
    private val getCurrentUser: SessionStateAccessor,
    private val calculateTokenExpiredTime: TokenExpiryCalculator
) {

    suspend fun fetchUserWithRetry(): UserProfile {
        for (attempt in 1..3) {
            fetchUser.refresh()
            val userProfile = getCurrentUser.getCurrentState()
            // Verified alone is not enough: a set newPhone means the change still awaits
            // confirmation, so another round runs.
            if (userProfile.phoneVerified && userProfile.properties?.newPhone == null) {
                // Global confirmation done, no further attempts needed
                break
            }
        }
        // Rereads after the loop, so after three rounds a still-pending profile is returned.
        return getCurrentUser.getCurrentState()
    }

    suspend fun loadSession(): SessionState {
        val userProfile = fetchUserWithRetry()
        val p = userProfile.properties
        // A null properties counts as no newPhone here.
        return if (userProfile.phoneVerified && p?.newPhone == null) {
            NoSession
        } else {
            // Example: phoneVerified true with newPhone set lands here; properties and both new
            // token fields must then be non-null, or !! throws.
            val token = p!!.newWhatsappConfirmationToken!!
            val createdAt = LocalDateTime.parse(
                p.newWhatsappTokenCreatedAt!!,
                DateTimeFormatter.ISO_DATE_TIME
            )
            val expiredAt = calculateTokenExpiredTime.calculate(p.newWhatsappTokenCreatedAt!!)

            ActiveSession(
                token = token,
                createdAt = createdAt,
                expiedAt = expiredAt
            )
        }
    }
}
