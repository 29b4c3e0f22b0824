/*
 * Parses the password screen's arguments from a Bundle. username must be present and non-null.
 * type falls back to RESET_PASSWORD when the key is absent. token is optional.
 */
package app.ui.register

import android.os.Bundle
import androidx.navigation.NavArgs
import com.obvadex.core.viewModel.RegisterPasswordType

data class RegisterPasswordFragmentArgs(
    val username: String,
    val type: RegisterPasswordType,
    val token: String?,
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterPasswordFragmentArgs {
            // The class loader is set before reading so the bundle can restore the
            // RegisterPasswordType value stored under "type".
            bundle.classLoader = RegisterPasswordFragmentArgs::class.java.classLoader
            require(bundle.containsKey("username")) { "Required argument \"username\" is missing and does not have an android:defaultValue" }
            val username = requireNotNull(bundle.getString("username")) { "Argument \"username\" is marked as non-null but was passed a null value." }
            // type defaults to RESET_PASSWORD, the deep-link case that passes only username and token.
            val type = if (bundle.containsKey("type")) {
                // If the key is present but holds null, this throws instead of falling back to the
                // default.
                requireNotNull(bundle.get("type") as RegisterPasswordType?) { "Argument \"type\" is marked as non-null but was passed a null value." }
            } else {
                RegisterPasswordType.RESET_PASSWORD
            }
            // A missing or null token becomes null.
            return RegisterPasswordFragmentArgs(username, type, bundle.getString("token"))
        }
    }

}
