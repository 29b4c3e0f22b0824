/*
 * Returns the hosting activity's ViewModelStore for selector 0, its default CreationExtras for 1,
 * and the fragment itself for any other value. Callers cast the Any result.
 */
package app.ui.register

import com.obvadex.ui.user.RegisterPasswordFragment

class FragmentViewModelSource(
    private val fragment: RegisterPasswordFragment,
    private val selector: Int,
) : () -> Any {

    override fun invoke(): Any {
        return when (selector) {
            0 -> fragment.requireActivity().viewModelStore
            1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
    }

}
