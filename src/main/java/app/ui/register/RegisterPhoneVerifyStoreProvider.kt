/*
 * Works like FragmentViewModelSource for the verify fragment. It adds selector 2, which returns
 * the fragment's arguments Bundle.
 */
package app.ui.register

import com.obvadex.ui.user.RegisterPhoneVerifyFragment

class RegisterPhoneVerifyStoreProvider(
    private val fragment: RegisterPhoneVerifyFragment,
    private val selector: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (selector) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            // Missing arguments throw instead of yielding null, because the result type Any is
            // non-null.
            2 -> fragment.arguments ?: throw IllegalStateException("Fragment $fragment has null arguments")
            else -> fragment
        }
    }

}
