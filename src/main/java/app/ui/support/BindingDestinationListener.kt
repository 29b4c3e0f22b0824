/*
 * On each navigation change, shows or hides the home binding's bottom navigation, using
 * NavigationChromeManager's destination lists.
 */
package app.ui.support

import android.os.Bundle
import android.view.View
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import app.binding2.HomeNavBinding

class BindingDestinationListener(
    private val owner: NavigationChromeManager,
    private val binding: HomeNavBinding
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        bundle: Bundle?
    ) {
        val destinationId = destination.id
        // Ignored destinations leave visibility untouched. For example, moving to register keeps
        // whatever the previous screen set.
        if (!owner.ignoredDestinations.contains(destinationId)) {
            if (owner.navBarDestinations.contains(destinationId)) {
                binding.bottomNavigation.setVisibility(View.VISIBLE)
            } else {
                binding.bottomNavigation.setVisibility(View.GONE)
            }
        }
    }
}
