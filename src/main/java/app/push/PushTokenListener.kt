/*
 * Handles the end of a push token fetch: on success it saves the token in shared preferences, then
 * has the fragment register it with the server.
 */
package app.push

import app.nav.BaseDeepLinkFragment
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.obvadex.core.util.manager.SharedPreferencesManager

/** Stores the fetched FCM token and registers it with the server. */
class PushTokenListener(private val fragment: BaseDeepLinkFragment) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        if (!task.isSuccessful) return
        val token = task.result ?: return
        // A fragment with no context stores and registers nothing.
        val context = fragment.context ?: return
        SharedPreferencesManager.setPushToken(context, token)
        fragment.registerPushToken(token)
    }
}
