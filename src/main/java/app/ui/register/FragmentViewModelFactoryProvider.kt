package app.ui.register

import androidx.lifecycle.ViewModelProvider
import com.obvadex.ui.user.RegisterPasswordFragment

/**
 * Menyediakan factory ViewModel default dari activity milik fragment.
 */
class FragmentViewModelFactoryProvider(
    private val fragment: RegisterPasswordFragment,
) : () -> ViewModelProvider.Factory {

    /**
     * Taking the activity's factory scopes the view model to the activity. requireActivity throws
     * while the fragment is detached.
     */
    override fun invoke() =
        fragment.requireActivity().defaultViewModelProviderFactory
}
