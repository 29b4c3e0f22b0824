/*
 * Holds one UserSession in a read-only property and adds no behaviour.
 */
package app.session

class SessionWrapper(val userSession: UserSession)
