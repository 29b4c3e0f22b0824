package app.session2

import app.session.UserSession
import com.obvadex.restful.pojo.UserProfileData

class SessionStateAccessor(
    private val userSession: UserSession,
) {
    fun getCurrentState(): UserProfileData {
        // Throws NullPointerException when no profile has been stored yet.
        return userSession.stateFlow.value!!
    }
}
