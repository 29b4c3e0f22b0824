/*
 * Looks up members with the given name in the MemberScope passed as the argument. Kind 0 queries
 * its members, tagged as a built-ins lookup, and any other kind queries its super members.
 */
package builtins.support

import app.cache.CacheKey

import app.scope.MemberScope

import app.telemetry.OneArgFunction

import lookup.LookupSource

import kotlin.jvm.internal.Lambda

class ScopeQueryFunction(
    val name: CacheKey,
    val kind: Int,
) : Lambda<Any?>(1), OneArgFunction {

    override fun invoke(it: Any?): Any? {
        return when (kind) {
            0 -> (it as MemberScope).membersByName(name, LookupSource.FROM_BUILTINS)
            else -> (it as MemberScope).superMembersByName(name, LookupSource.WHEN_GET_SUPER_MEMBERS)
        }
    }
}
