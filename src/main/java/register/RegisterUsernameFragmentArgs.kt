package register

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * Arguments of the username screen; isUpdate defaults to false (a new registration).
 */
data class RegisterUsernameFragmentArgs(val isUpdate: Boolean = false) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterUsernameFragmentArgs {
            bundle.classLoader = RegisterUsernameFragmentArgs::class.java.classLoader
            return RegisterUsernameFragmentArgs(if (bundle.containsKey("isUpdate")) bundle.getBoolean("isUpdate") else false)
        }
    }
}
