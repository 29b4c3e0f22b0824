package app.register

import android.os.Bundle
import androidx.navigation.NavDirections
import com.obvadex.R

/** The step after a password is set: the signed-in user lands on the profile tab. */
class RegisterNextAction : NavDirections {
    override val actionId: Int
        get() = R.id.action_welcome_to_profile

    override val arguments: Bundle
        get() = Bundle()
}
