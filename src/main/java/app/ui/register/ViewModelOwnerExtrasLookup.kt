package app.ui.register

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation extras of the lazily resolved owner, or empty ones when it has no default factory.
 */
class ViewModelOwnerExtrasLookup(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : () -> Any {

    override operator fun invoke(): Any {
        // The owner is resolved on the first read. Owners lacking a default factory yield
        // CreationExtras.Empty instead of null.
        val value = this.viewModelLazy.value;
        val provider /* HasDefaultViewModelProviderFactory */ = (if (value is HasDefaultViewModelProviderFactory) value else null);
        return (provider?.defaultViewModelCreationExtras)
            ?: CreationExtras.Empty;
    }
}
