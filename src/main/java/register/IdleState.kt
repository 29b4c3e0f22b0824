package register

import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AccountViewModelFactory
import com.obvadex.ui.user.UpdatePasswordFragment

/**
 * Factory producer of the update-password screen: its navigation arguments passwordSet and
 * withBackButton.
 */
class IdleState(private val fragment: UpdatePasswordFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        val args = fragment.requireArguments()
        return AccountViewModelFactory(args.getBoolean("passwordSet"), args.getBoolean("withBackButton"))
    }
}
