/*
 * Fetches the profile from the repository and stores it as the session's current state flow value.
 */
package app.session2

import app.repo.VerificationRepository
import app.session.UserSession

class SessionRefresher(
    private val userSession: UserSession,
    private val repository: VerificationRepository
) {

    suspend fun refresh() {
        val profile = repository.getProfile()
        userSession.stateFlow.value = profile
    }
}
