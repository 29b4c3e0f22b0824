/*
 * Resolves the lazy owner and returns its default creation extras, or CreationExtras.Empty when
 * the owner is not a HasDefaultViewModelProviderFactory. For the same owner it gives the same
 * result as ProfileCreationExtras.
 */
package app.follow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ProfileViewModelExtrasLambda(val ownerProducer: Lazy<ViewModelStoreOwner>) :
        Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        val vmStoreOwner = ownerProducer.value
        var defaultProviderFactory = if (vmStoreOwner is HasDefaultViewModelProviderFactory) vmStoreOwner else null
        val ve = defaultProviderFactory?.defaultViewModelCreationExtras
        return if (ve != null) ve else CreationExtras.Empty
    }
}
