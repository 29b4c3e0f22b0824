/*
 * Holds the destination-id lists that decide, per screen, how the system bars and bottom
 * navigation look. On construction it registers two listeners on the nav_host_fragment controller,
 * and both read these lists. StatusBarDestinationListener sets bar visibility, flags and colours
 * from the window, resources and lists. BindingDestinationListener toggles the bottom navigation
 * from ignoredDestinations and navBarDestinations. The activity's views must already exist, since
 * the controller and home_nav binding are looked up at once.
 */
package app.ui.support

import android.content.res.Resources
import android.view.View
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.Navigation
import app.binding2.HomeNavBinding
import com.obvadex.MainActivity
import com.obvadex.R

class NavigationChromeManager(
    val activity: MainActivity
) {
    val window: Window = activity.window
    val resources: Resources = activity.resources
    /**
     * On API 30+ this destination gets an edge-to-edge window with the status and navigation bars
     * hidden.
     */
    val startDestinationId: Int = R.id.onboarding
    /**
     * Neither listener changes the status-bar colour or bottom-navigation visibility here, so the
     * previous screen's values stay.
     */
    val ignoredDestinations: List<Int> = listOf(
        R.id.create_contact,
        R.id.phone_country_picker,
        R.id.profile_refresh,
        R.id.onboarding_phone,
        R.id.register
    )
    /**
     * Shown with the fullscreen flag and a status-bar colour of 0.
     */
    val immersiveDestinations: List<Int> = listOf(R.id.zoomView)
    /**
     * Gets a white status bar, plus the light-status flag unless night mode is on.
     */
    val lightStatusDestinations: List<Int> = listOf(
        R.id.groups,
        R.id.home_fragment,
        R.id.profile_details,
        R.id.phone,
        R.id.reauth,
        R.id.recovery,
        R.id.verifyOtp,
        R.id.social,
        R.id.phoneDetails,
        R.id.otpReauth,
        R.id.media_stack,
        R.id.verification_into_nav,
        R.id.code_generation,
        R.id.onboarding_name,
        R.id.importVoted,
        R.id.nameResetInput,
        R.id.nameResetOtp,
        R.id.codeVerificationOtp,
        R.id.codeVerificationProceed,
        R.id.accountAuth,
        R.id.verifyNameResetFragment,
        // The bottom-navigation tabs, under the ids that the graph and the rest of the app give them
        R.id.navigation_home,
        R.id.deepLinkFragment2,
        R.id.navigation_predictions,
        R.id.notificationFragment,
        R.id.navigation_profile
    )
    /**
     * Gets the background_primary status-bar colour and no light-status flag.
     */
    val darkStatusDestinations: List<Int> = listOf(
        R.id.newConnection,
        R.id.explore,
        R.id.contacts,
        R.id.contactslistrefresh,
        R.id.helloDetails,
        R.id.connectionsFragment
    )
    /**
     * Shows the bottom navigation. On API 30+ it also gets a background_secondary navigation bar,
     * while others get colour 0.
     */
    val navBarDestinations: List<Int> = listOf(
        R.id.groups,
        R.id.home_fragment,
        R.id.profile_details,
        R.id.codeVerificationOtp,
        R.id.newConnection,
        R.id.navigation_home,
        R.id.deepLinkFragment2,
        R.id.navigation_predictions,
        R.id.notificationFragment,
        R.id.navigation_profile
    )

    init {
        // Throws if the activity has no NavController for nav_host_fragment.
        val navController = Navigation.findNavController(activity, R.id.nav_host_fragment)
        navController
            .addOnDestinationChangedListener(
                StatusBarDestinationListener(this)
            )
        // requireViewById throws if home_nav is absent. findBinding yields null if the view was
        // not bound through data binding, and the !! below then throws.
        val findBinding = DataBindingUtil.findBinding<ViewDataBinding?>(
            ViewCompat.requireViewById<View>(
                window.decorView, R.id.home_nav
            )
        )

        navController
            .addOnDestinationChangedListener(
                BindingDestinationListener(
                    this,
                    findBinding!! as HomeNavBinding
                )
            )
    }
}
