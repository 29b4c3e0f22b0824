/*
 * Provides ViewModel creation extras from a lazily resolved owner. It falls back to
 * CreationExtras.Empty when the owner offers no defaults.
 */
package ui.notification

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasLambda(private val viewModelDelegate: Lazy<ViewModelStoreOwner>) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // Reading value resolves the Lazy on first use, so the owner is fetched only when extras
        // are requested.
        val owner = viewModelDelegate.value

        return when (val factory = owner as? HasDefaultViewModelProviderFactory) {
            null -> CreationExtras.Empty
            else -> factory.defaultViewModelCreationExtras
        }
    }
}
