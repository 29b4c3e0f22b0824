package app.session2

import app.session.UserSession

/**
 * Exposes the session publicly, unlike the sibling classes that keep it private.
 */
class UserSessionHolder(
    val userSession: UserSession,
)
