package app.ui.register

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import com.obvadex.ui.user.RegisterUsernameFragment
import kotlin.jvm.internal.Lambda

/**
 * Supplies the activity's view model store, the activity's default creation extras,
 * or the fragment itself, depending on [kind].
 */

class ActivityViewModelSource(
    val fragment: RegisterUsernameFragment,
    val kind: Int
) : Lambda<Any?>(0), () -> Any? {

    /**
     * Kind 0 gives the activity's view model store, 1 gives its default creation extras, and any
     * other value gives the fragment. requireActivity throws when the fragment is detached.
     */
    override fun invoke(): Any? {
        when (kind) {
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            else -> return fragment
        }
    }
}
