/*
 * Gives the creation extras for a lazily resolved ViewModelStoreOwner, resolving it on the first
 * call.
 */
package app.question.callbacks

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.jvm.internal.Lambda

class ViewModelCreationExtrasProvider(
    private val viewModelLazy: Lazy<ViewModelStoreOwner>,
) : Lambda<Any?>(0), () -> Any? {

    override fun invoke(): CreationExtras {
        val owner = viewModelLazy.value
        // Owners without a default factory get CreationExtras.Empty rather than null.
        return if (owner is HasDefaultViewModelProviderFactory) owner.defaultViewModelCreationExtras else CreationExtras.Empty
    }
}
