/*
 * Returns the default creation extras of a lazily resolved ViewModelStoreOwner, or
 * CreationExtras.Empty when the owner does not implement HasDefaultViewModelProviderFactory.
 */
package app.follow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ProfileCreationExtras(
    val ownerProducer: Lazy<ViewModelStoreOwner>
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        // Reading value resolves the owner at this point, on the first call, and not when the
        // lambda is built.
        val vmStoreOwner = ownerProducer.value
        var defaultProviderFactory = if (vmStoreOwner is HasDefaultViewModelProviderFactory) vmStoreOwner else null
        return defaultProviderFactory?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
