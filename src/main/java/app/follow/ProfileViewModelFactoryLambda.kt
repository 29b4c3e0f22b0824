/*
 * Picks the ViewModel factory for the profile fragment: the lazily resolved owner's default
 * factory when the owner provides one, otherwise the fragment's own default factory.
 */
package app.follow

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.obvadex.ui.main.profile.ProfileFragment
import kotlin.jvm.internal.Lambda

class ProfileViewModelFactoryLambda(
    val fragment: ProfileFragment,
    val ownerProducer: Lazy<ViewModelStoreOwner>
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        // The Lazy resolves the owner on its first access here, so the owner only needs to exist
        // once a factory is requested.
        val vmStoreOwner = ownerProducer.value
        var defaultProviderFactory = if (vmStoreOwner is HasDefaultViewModelProviderFactory) vmStoreOwner else null
        val factory: Any? = defaultProviderFactory?.defaultViewModelProviderFactory
        return if (factory != null) {
            factory
        } else {
            fragment.defaultViewModelProviderFactory
        }
    }
}
