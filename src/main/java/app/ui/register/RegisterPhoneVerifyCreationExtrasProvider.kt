/*
 * Returns the owner's default CreationExtras when the owner provides a default factory, otherwise
 * CreationExtras.Empty.
 */
package app.ui.register

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class RegisterPhoneVerifyCreationExtrasProvider(
    private val ownerProvider: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // Reading value starts the Lazy, so the owner is only looked up once extras are first
        // requested.
        val owner = ownerProvider.value
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else {
            CreationExtras.Empty
        }
    }

}
