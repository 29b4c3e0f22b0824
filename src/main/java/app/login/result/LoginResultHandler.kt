/*
 * Takes the code and data pair from IntentResultContract and passes it to the host's dispatcher
 * under the Login request code. It then unregisters and clears the stored launcher, so that
 * launcher serves a single result.
 */
package app.login.result

import android.content.Intent
import android.util.Pair
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import app.adapter.TypedAdapter
import app.callback.ActivityResultDispatcher
import app.callback.RequestType
import app.serviceconnection.LoginController

class LoginResultHandler(
    val host: LoginController,
    val launcherHolder: TypedAdapter,
) : ActivityResultCallback<Pair<Int, Intent?>> {
    override fun onActivityResult(result: Pair<Int, Intent?>) {
        val type = RequestType.Login.code()
        val code: Int = result.first
        val data = result.second
        (host.dispatcher as ActivityResultDispatcher).dispatchResult(type, code, data)
        // Unregister and drop the launcher after the result
        (launcherHolder.value as ActivityResultLauncher<*>?)?.unregister()
        launcherHolder.value = null
    }
}
