/*
 * Supplies the host activity's default ViewModel factory; requireActivity throws
 * IllegalStateException if the fragment is not attached.
 */
package app.ui.register

import androidx.lifecycle.ViewModelProvider
import com.obvadex.ui.user.RegisterUsernameFragment

class RegisterUsernameFactoryProducer(private val fragment: RegisterUsernameFragment) :
    Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
