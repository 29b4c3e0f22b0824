/*
 * Styles the window's system bars on each navigation change, using NavigationChromeManager's
 * lists. On API 30+, the start destination gets an edge-to-edge window with both bars hidden, and
 * the listener returns early. Other destinations there get a fitted window with visible bars and a
 * navigation-bar colour. It then sets the legacy system UI flags and, unless the destination is
 * ignored, the status-bar colour.
 */
package app.ui.support

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.obvadex.R

class StatusBarDestinationListener(
    private val owner: NavigationChromeManager
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        val destinationId = destination.id
        // Keeps only the night bits of uiMode so the value compares directly with
        // UI_MODE_NIGHT_YES.
        val uiMode = owner.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        if (Build.VERSION.SDK_INT >= 30) {
            if (destinationId == owner.startDestinationId) {
                WindowCompat.setDecorFitsSystemWindows(owner.window, false)
                WindowInsetsControllerCompat(
                    owner.window,
                    owner.window.decorView as View
                )
                    .hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                // The return skips the flag and status-colour steps for the start destination on
                // API 30+. Below API 30, the start destination falls through to them.
                return
            } else {
                WindowCompat.setDecorFitsSystemWindows(owner.window, true)
                WindowInsetsControllerCompat(
                    owner.window,
                    owner.window.decorView as View
                )
                    .show(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                // For example, groups gets background_secondary, while explore, which is not a
                // bottom-nav destination, gets 0.
                owner.window.navigationBarColor = if (owner.navBarDestinations.contains(
                        destinationId
                    )
                )
                    ContextCompat.getColor(owner.activity, R.color.background_secondary)
                else
                    0
            }
        }
        // The immersive check comes first. zoomView gets FULLSCREEN in any mode, while groups gets
        // LIGHT_STATUS_BAR by day and 0 at night.
        owner.window.decorView.systemUiVisibility = if (owner.immersiveDestinations.contains(
                destinationId
            )
        )
            View.SYSTEM_UI_FLAG_FULLSCREEN
        else
            if (uiMode == Configuration.UI_MODE_NIGHT_YES || !owner.lightStatusDestinations.contains(
                    destinationId
                )
            ) 0 else View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // A destination in none of the three colour lists keeps the status-bar colour that the
        // previous destination set.
        if (!owner.ignoredDestinations.contains(destinationId)) {
            if (owner.immersiveDestinations.contains(destinationId)) {
                owner.window.statusBarColor = 0
            } else if (owner.lightStatusDestinations.contains(destinationId)) {
                owner.window.statusBarColor =
                    ContextCompat.getColor(owner.activity, R.color.white)
            } else if (owner.darkStatusDestinations.contains(destinationId)) {
                owner.window.statusBarColor =
                    ContextCompat.getColor(owner.activity, R.color.background_primary)
            }
        }
    }
}
