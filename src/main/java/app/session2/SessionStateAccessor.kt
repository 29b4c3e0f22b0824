/*
 * Returns the session's current profile and throws NullPointerException if none has been set.
 */
package app.session2

import app.session.UserSession
import app.user.UserProfile

class SessionStateAccessor(
    private val userSession: UserSession,
) {
    fun getCurrentState(): UserProfile {
        return userSession.stateFlow.value!!
    }
}
