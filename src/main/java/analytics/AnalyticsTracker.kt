/*
 * Builds analytics payloads for screens, events and deep links and submits each one through the
 * single AppStateStore. Every payload is stamped with the user id held at submit time. logScreen
 * and logScreenNav are aliases of trackScreen, while logEvent and trackView are aliases of track.
 * Until setUserId runs, payloads carry a null user.
 */
package analytics

import android.app.Application
import core.AppState
import core.AppStateStore
import events.EventPayload

/**
 * The app's analytics: one tracker for the process, which reports screens, events and deep links
 * to the analytics SDK's tracker ([appStateStore]).
 */
class AnalyticsTracker(application: Application) {

    val appStateStore = AppStateStore(AppState(application))

    private var userId: String? = null

    fun trackScreen(category: String, path: String) {
        // For category "main" and path "home", the payload gets "/home" and "main/home".
        submit(EventPayload(0).put(3, "/$path").put(4, "$category/$path"))
    }

    fun logScreen(category: String, path: String) = trackScreen(category, path)

    fun logScreenNav(category: String, path: String) = trackScreen(category, path)

    fun track(category: String, action: String) {
        submit(EventPayload(0).put(36, category).put(37, action))
    }

    fun logEvent(category: String, action: String) = track(category, action)

    fun trackView(category: String, action: String) = track(category, action)

    fun logDeepLink(category: String, link: String?) {
        submit(EventPayload(0).put(36, category).put(37, "DeepLink").put(38, link))
    }

    fun setUserId(id: String) {
        // An empty id clears the user to null instead of storing an empty string.
        userId = id.ifEmpty { null }
    }

    private fun submit(payload: EventPayload) {
        appStateStore.submit(payload.put(1, userId))
    }

    companion object {
        @JvmField
        var instance: AnalyticsTracker? = null
    }
}
