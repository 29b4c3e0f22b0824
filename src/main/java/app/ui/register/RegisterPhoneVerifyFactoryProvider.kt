/*
 * Looks up the factory each time it is invoked instead of caching it. requireActivity throws while
 * the fragment is detached.
 */
package app.ui.register

import androidx.lifecycle.ViewModelProvider
import com.obvadex.ui.user.RegisterPhoneVerifyFragment

/**
 * Menyediakan factory ViewModel default dari activity milik fragment.
 */
private class RegisterPhoneVerifyFactoryProvider(
    private val fragment: RegisterPhoneVerifyFragment,
) : () -> ViewModelProvider.Factory {

    override fun invoke() =
        fragment.requireActivity().defaultViewModelProviderFactory
}
