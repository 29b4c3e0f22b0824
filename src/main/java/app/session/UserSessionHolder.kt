/*
 * Holds one UserSession in a read-only property and adds no behaviour.
 */
package app.session

class UserSessionHolder(val userSession: UserSession)
