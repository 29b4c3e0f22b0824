/*
 * Routes bottom navigation bar selections to the NavController of nav_host_fragment; each handled
 * item id navigates to the destination with the same id, except show_more, which goes to
 * show_more_navigation.
 */
package app.binding

import android.view.MenuItem
import androidx.navigation.findNavController
import com.google.android.material.navigation.NavigationBarView
import com.obvadex.MainActivity
import com.obvadex.R

class BottomNavListener(
    private val activity: MainActivity): NavigationBarView.OnItemReselectedListener, NavigationBarView.OnItemSelectedListener {

    override fun onNavigationItemReselected(item: MenuItem) {

        when (item.itemId) {
            R.id.me -> {
                val navHostFragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
                navHostFragment?.childFragmentManager?.fragments?.get(0)
            }
        }
    }

    override fun onNavigationItemSelected(item: MenuItem): Boolean {

        // The controller is looked up on each selection, and the lookup throws
        // IllegalStateException if the nav host is not yet in the activity's layout.
        val navController = activity.findNavController(R.id.nav_host_fragment)
        when (item.itemId) {
            R.id.navigation_home ->
                navController.navigate(R.id.navigation_home)
            R.id.missions ->
                navController.navigate(R.id.missions)
            R.id.add_question ->
                navController.navigate(R.id.add_question)
            R.id.navigation_predictions ->
                navController.navigate(R.id.navigation_predictions)
            R.id.notifyIcon ->
                navController.navigate(R.id.notifyIcon)
            R.id.me ->
                navController.navigate(R.id.me)
            R.id.show_more ->
                navController.navigate(R.id.show_more_navigation)
            else -> {}
        }

        // Always returns true, so the bar marks the tapped item as selected even for ids that fall
        // to the empty else branch.
        return true
    }
}
