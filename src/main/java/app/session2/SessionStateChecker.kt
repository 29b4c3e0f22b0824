/*
 * True only when a referral program is present and its ended flag is false.
 */
package app.session2

import app.session.UserSession

class SessionStateChecker(
    private val userSession: UserSession,
) {

    fun isVerifying(): Boolean {
        val state = userSession.stateFlow.value!!
        return state.properties?.referralProgram?.ended == false
    }
}
