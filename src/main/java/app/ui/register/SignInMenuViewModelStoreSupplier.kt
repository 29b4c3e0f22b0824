/*
 * Maps an id to a view model source from the host activity: 0 gives its store, 1 its default
 * creation extras, and any other id gives the fragment itself.
 */
package app.ui.register

import com.obvadex.ui.user.SignInMenuFragment

class SignInMenuViewModelStoreSupplier(private val fragment: SignInMenuFragment, private val id: Int) : () -> Any {
    override fun invoke(): Any {
        return if (this.id != 0) {
            if (this.id != 1) this.fragment else (this.fragment.requireActivity().defaultViewModelCreationExtras)
        } else this.fragment.requireActivity().viewModelStore
    }
}
