/*
 * Handles a click by finding the navigation controller that owns the clicked view and navigating
 * up one destination.
 */
package ui.notification

import android.view.View
import androidx.navigation.Navigation

class NavigateUpClickListener(val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (position) {
            0 -> Navigation.findNavController(view).navigateUp()
            else -> Navigation.findNavController(view).navigateUp()
        }
    }
}
