/*
 * Builds the verification session state for a phone that is not yet verified, using the profile's
 * top-level whatsapp token fields. fetchUntilActive refreshes and rereads the user, and
 * loadActiveSession maps that profile to NoSession or to an ActiveSession whose expiry comes from
 * TokenExpiryCalculator.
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
 * Loads the phone-verification session state from the user's
 * whatsappConfirmationToken + whatsappTokenCreatedAt fields.
 *
 * The state is derived from phoneVerified and the whatsappToken fields
 * (no newPhone, no newWhatsappToken).
 */
class ActiveSessionLoader(
    private val fetchUser: SessionRefresher,
    private val getCurrentUser: SessionStateAccessor,
    private val calculateTokenExpiredTime: TokenExpiryCalculator,
) {

    /**
     * Runs up to three refresh-and-read rounds and stops early once phoneVerified is true.
     */
    suspend fun fetchUntilActive(): UserProfile {
        for (attempt in 1..3) {
            fetchUser.refresh()
            val userProfile = getCurrentUser.getCurrentState()
            if (userProfile.phoneVerified) {
                break
            }
        }
        // Rereads after the loop, so an unverified profile is still returned after three rounds.
        return getCurrentUser.getCurrentState()
    }

    suspend fun loadActiveSession(): SessionState {
        val userProfile = fetchUntilActive()

        return if (userProfile.phoneVerified) {
            NoSession
        } else {
            // Unverified users must carry both token fields, or !! throws NullPointerException.
            val token = userProfile.whatsappConfirmationToken!!
            val createdAtStr = userProfile.whatsappTokenCreatedAt!!
            val createdAt = LocalDateTime.parse(
                createdAtStr,
                DateTimeFormatter.ISO_DATE_TIME
            )
            // Passes the raw string, so the calculator parses the creation time again on its own.
            val expiredAt = calculateTokenExpiredTime.calculate(createdAtStr)


            ActiveSession(
                token = token,
                createdAt = createdAt,
                expiedAt = expiredAt
            )
        }
    }
}
