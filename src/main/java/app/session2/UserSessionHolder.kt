package app.session2

import app.session.UserSession
import org.koin.java.KoinJavaComponent

/**
 * Exposes the session publicly, unlike the sibling classes that keep it private.
 */
class UserSessionHolder(
    val userSession: UserSession,
) {
    /**
     * Reloads the signed-in user's profile (GET me), [userName] being its current name, into the
     * session. A failed request keeps the profile in place.
     */
    suspend fun refreshToken(userName: String) {
        runCatching { KoinJavaComponent.get<SessionRefresher>(SessionRefresher::class.java).refresh() }
    }
}
