/*
 * Picks the ViewModel factory: the lazily resolved owner's default factory when that owner
 * supplies defaults, otherwise the fragment's own default factory. Reading ownerProvider.value
 * resolves the Lazy on the first call.
 */
package app.ui.register

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.obvadex.ui.user.RegisterUsernameFragment

class ViewModelFactoryProducer(private val fragment: RegisterUsernameFragment, private val ownerProvider: Lazy<ViewModelStoreOwner>):Function0<ViewModelProvider.Factory> {
    override fun invoke(): ViewModelProvider.Factory {
        val viewModelProviderFactory = (ownerProvider.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
        if (viewModelProviderFactory != null) {
            return viewModelProviderFactory
        }
        return fragment.defaultViewModelProviderFactory
    }
}
