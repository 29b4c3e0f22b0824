/*
 * Returns the host activity's default view model factory rather than the fragment's, and throws if
 * no activity is attached.
 */
package app.ui.register

import com.obvadex.ui.user.SignInMenuFragment

class SignInMenuFactorySupplier(private val fragment: SignInMenuFragment) : () -> Any {

    override operator fun invoke(): Any {
        return fragment.requireActivity().defaultViewModelProviderFactory;
    }
}
