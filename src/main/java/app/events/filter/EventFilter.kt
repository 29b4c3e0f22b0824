/*
 * A global switch and a set of blocked names; removeBlocked drops, in place, each event whose name
 * is in blockedKeys, and does nothing while enabled is false.
 */
package app.events.filter

import events.LoggedEvent

object EventFilter {
    @JvmField var enabled: Boolean = false
    @JvmField val pending: ArrayList<LoggedEvent> = ArrayList()
    @JvmField val blockedKeys: HashSet<Any> = HashSet()

    @JvmStatic
    fun removeBlocked(events: ArrayList<LoggedEvent>) {
        if (!enabled) return
        val it = events.iterator()
        while (it.hasNext()) {
            if (blockedKeys.contains(it.next().name)) {
                it.remove()
            }
        }
    }
}
