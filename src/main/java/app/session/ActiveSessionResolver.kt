/*
 * Same mapping as ActiveSessionLoader with a single refresh. It refreshes the user, reads the
 * current profile, then returns NoSession if the phone is verified, otherwise an ActiveSession
 * built from the top-level whatsapp token fields.
 */
package app.session

import app.session.model.ActiveSession
import app.session.model.NoSession
import app.session.model.SessionState
import app.session2.SessionRefresher
import app.session2.SessionStateAccessor
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

/**
 * Resolves the phone-verification session state from the user's
 * whatsappConfirmationToken / whatsappTokenCreatedAt fields after
 * refreshing the user once.
 */
class ActiveSessionResolver(
    private val fetchUser: SessionRefresher,
    private val getCurrentUser: SessionStateAccessor,
    private val calculateTokenExpiredTime: TokenExpiryCalculator,
) {
    suspend fun resolveActiveSession(): SessionState {
        fetchUser.refresh()
        val user = getCurrentUser.getCurrentState()

        return if (user.phoneVerified) {
            NoSession
        } else {
            // An unverified user must have both token fields set, or !! throws.
            val token = user.whatsappConfirmationToken!!
            val createdAtStr = user.whatsappTokenCreatedAt!!
            val createdAt = LocalDateTime.parse(
                createdAtStr,
                DateTimeFormatter.ISO_DATE_TIME
            )
            // With the five-minute window, a token created at 10:00:00 expires at 10:05:00.
            val expiredAt = calculateTokenExpiredTime.calculate(createdAtStr)
            ActiveSession(
                token = token,
                createdAt = createdAt,
                expiedAt = expiredAt
            )
        }
    }
}
