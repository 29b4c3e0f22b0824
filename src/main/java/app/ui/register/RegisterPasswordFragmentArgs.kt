package app.ui.register

import android.os.Bundle
import androidx.navigation.NavArgs
import navargs.ArgsBundles
import com.obvadex.core.viewModel.RegisterPasswordType

/**
 * token is nullable, so callers must handle its absence.
 */
data class RegisterPasswordFragmentArgs(
    val username: String,
    val type: RegisterPasswordType,
    val token: String?,
) : NavArgs {

    companion object {
        /**
         * JvmStatic lets Java callers use RegisterPasswordFragmentArgs.fromBundle directly.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): RegisterPasswordFragmentArgs = ArgsBundles.readRegisterPasswordArgs(bundle)
    }

}
