/*
 * Handles the positive button of a dialog shown over MainActivity, by kind: 0 sends the user to
 * the app's store listing and finishes the activity, while any other kind restarts the app.
 */
package app.binding

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import com.obvadex.MainActivity

class DialogClickListener(
    private val activity: MainActivity,
    private val kind: Int
): DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(kind){
            0 -> {
                try {
                    // Tries the market scheme first and falls back to the web listing when no app
                    // can handle it; the activity finishes in both cases.
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${activity.packageName}")))
                } catch (anfe: ActivityNotFoundException) {
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=${activity.packageName}")))
                }
                activity.finish()
            }
            else -> {
                activity.run {
                    val packageManager = getPackageManager()
                    val intent = packageManager.getLaunchIntentForPackage(getPackageName())
                    if (intent != null) {
                        val componentName = intent.component
                        // Starts a new task rooted at the launch activity, then ends the process
                        // so the app starts fresh; with no launch intent nothing happens.
                        val mainIntent = Intent.makeRestartActivityTask(componentName)
                        startActivity(mainIntent)
                        Runtime.getRuntime().exit(0)
                    }
                }
            }
        }
    }
}
