/*
 * Resolves the sign-in menu's view model factory by reading the lazy owner, which creates the
 * owner on the first call.
 */
package app.ui.register

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import com.obvadex.ui.user.SignInMenuFragment

/**
 * Factory of the lazily resolved owner, falling back to the fragment's default factory.
 */
class SignInMenuViewModelFactorySupplier(
    private val fragment: SignInMenuFragment,
    private val viewModelLazy: Lazy<ViewModelStoreOwner>
) : () -> Any {

    override operator fun invoke(): Any {
        val value = this.viewModelLazy.value;
        // An owner without a default factory makes the fragment's own default factory the result.
        val provider /* HasDefaultViewModelProviderFactory */ = (if (value is HasDefaultViewModelProviderFactory) value else null);
        return (provider?.defaultViewModelProviderFactory)
            ?: this.fragment.defaultViewModelProviderFactory;
    }
}
