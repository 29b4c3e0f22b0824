/*
 * Reads the lazily resolved owner, resolving it on first use. It returns the owner's default
 * creation extras when the owner provides them, and CreationExtras.Empty otherwise.
 */
package app.ui.register

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelCreationExtrasProducer(private val ownerProvider: Lazy<ViewModelStoreOwner>) :
    Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        val viewModelCreationExtras =
            (ownerProvider.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras

        return viewModelCreationExtras ?: CreationExtras.Empty
    }
}
