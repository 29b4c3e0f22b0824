/*
 * Single-refresh form of SessionLoader. It refreshes the user once and returns NoSession when the
 * phone is verified and properties holds no newPhone. Otherwise it returns an ActiveSession built
 * from the new* token fields.
 */
package app.session

import app.session.model.ActiveSession
import app.session.model.NoSession
import app.session.model.SessionState
import app.session2.SessionRefresher
import app.session2.SessionStateAccessor
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class SessionResolver(
    private val fetchUser: SessionRefresher,
    private val getCurrentUser: SessionStateAccessor,
    private val calculateTokenExpiredTime: TokenExpiryCalculator,
) {
    suspend fun resolveSession(): SessionState {
        fetchUser.refresh()
        val user = getCurrentUser.getCurrentState()
        val p = user.properties

        // A verified user with null properties gets NoSession; an unverified user with null
        // properties makes p!! throw.
        return if (user.phoneVerified && p?.newPhone == null) {
            NoSession
        } else {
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
