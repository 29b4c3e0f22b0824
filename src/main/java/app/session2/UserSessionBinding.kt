/*
 * Keeps a private UserSession reference and declares no other members.
 */
package app.session2

import app.session.UserSession

class UserSessionBinding(
    private val userSession: UserSession,
)
