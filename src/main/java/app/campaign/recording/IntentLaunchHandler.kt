/*
 * Adapts a Compose activity-result launcher to a one-argument function: invoking it casts the
 * argument to an Intent and launches it through the launcher.
 */
package app.campaign.recording

import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.compose.ManagedActivityResultLauncher

internal class IntentLaunchHandler(
    private val launcher: ManagedActivityResultLauncher<Intent?, ActivityResult>,
    private val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // Any argument that is not an Intent throws ClassCastException here, before anything
            // is launched.
            val intent = arg as Intent
            launcher.launch(intent)
        }
        else -> {
            val intent = arg as Intent
            launcher.launch(intent)
        }
    }
}
