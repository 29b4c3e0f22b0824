/*
 * Supplies CreationExtras for view-model creation from a lazily resolved owner.
 */
package app.question.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class CreationExtrasProvider(private val ownerDelegate: Lazy<ViewModelStoreOwner>) :
    Lambda<CreationExtras>(0), Function0<CreationExtras> {
    override fun invoke(): CreationExtras {
        // Reading value resolves the lazy owner only when extras are requested. An owner that
        // implements HasDefaultViewModelProviderFactory gives its default extras; any other owner
        // gets CreationExtras.Empty.
        val owner: ViewModelStoreOwner = ownerDelegate.value
        val factory: HasDefaultViewModelProviderFactory? = owner as? HasDefaultViewModelProviderFactory
        val extras: CreationExtras
        if (factory is HasDefaultViewModelProviderFactory) {
            extras = factory.defaultViewModelCreationExtras
        } else {
            extras = CreationExtras.Empty
        }
        return extras
    }
}
