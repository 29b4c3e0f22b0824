package app.ui.register

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Creation extras of the lazily resolved owner, or empty ones when it has no default factory.
 */
class ViewModelOwnerCreationExtrasSupplier(private val viewModelLazy: Lazy<ViewModelStoreOwner>) : () -> Any {

    override operator fun invoke(): Any {
        // Reading the lazy resolves the owner on the first call. An owner without a default
        // factory gives CreationExtras.Empty, never null.
        val value = this.viewModelLazy.value;
        val owner /* HasDefaultViewModelProviderFactory? */
            = (if (value is HasDefaultViewModelProviderFactory) value else null);
        return (owner?.defaultViewModelCreationExtras)
            ?: CreationExtras.Empty;
    }
}
