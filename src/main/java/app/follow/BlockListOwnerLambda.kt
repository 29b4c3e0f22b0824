/*
 * Returns one of three values chosen by kind: 0 gives the activity's ViewModelStore, 1 gives its
 * default creation extras, and any other value gives the fragment itself.
 */
package app.follow

import com.obvadex.ui.main.profile.BlockListFragment
import kotlin.jvm.internal.Lambda

class BlockListOwnerLambda(
    val fragment: BlockListFragment,
    val kind: Int
) : Lambda<Any>(0), () -> Any {
    override fun invoke(): Any {
        return when {
            kind == 0 -> fragment.requireActivity().viewModelStore
            kind == 1 -> fragment.requireActivity().defaultViewModelCreationExtras
            else -> fragment
        }
    }
}
