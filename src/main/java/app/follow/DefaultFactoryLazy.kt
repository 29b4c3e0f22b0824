/*
 * Yields a view-model factory for a lazily resolved store owner: its own default factory when it
 * provides one, otherwise the profile fragment's default factory.
 */
package app.follow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import com.obvadex.ui.main.profile.ProfileFragment

internal class DefaultFactoryLazy(
    private val fragment: ProfileFragment,
    private val ownerProducer: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        // The owner is resolved on each call, not at construction.
        val owner = ownerProducer.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory
    }

}
