/*
 * Resolves view model creation extras from the lazily supplied owner, falling back to
 * CreationExtras.Empty when the owner is null or has no default factory.
 */
package app.campaign.details

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

internal class ViewModelExtrasLambda(private val ownerLazy: Lazy<ViewModelStoreOwner?>) :
    () -> CreationExtras {
    override fun invoke(): CreationExtras {
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
