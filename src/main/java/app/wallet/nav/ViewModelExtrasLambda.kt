/*
 * Supplies view model creation extras from a lazily resolved owner. It returns the owner's default
 * extras when the owner has a default factory, and empty extras otherwise.
 */
package app.wallet.nav

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class ViewModelExtrasLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> Any {
    override fun invoke(): Any {
        // The owner is resolved here, on the first invoke, not when this object is built.
        val owner = ownerLazy.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }
}
