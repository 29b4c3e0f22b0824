package phonenumber.navigation

import android.content.Context
import androidx.navigation.NavDirections
import app.binding.ToCommonWebDirections
import com.obvadex.R

object NavigationActions {
    /** The FAQ page in the common web screen, as the settings' help entry opens it. */
    fun openHelp(context: Context): NavDirections = ToCommonWebDirections("", context.getString(R.string.faq))
}
