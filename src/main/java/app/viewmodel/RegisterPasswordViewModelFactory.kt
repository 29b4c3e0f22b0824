/*
 * Builds a RegisterPasswordViewModel for ViewModelProvider from a RegisterPasswordType and two
 * nullable password strings.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.obvadex.core.viewModel.RegisterPasswordType

/**
 * Factory for creating [RegisterPasswordViewModel].
 */
class RegisterPasswordViewModelFactory(
    private val type: RegisterPasswordType,
    private val password: String?,
    private val confirmPassword: String?
) : ViewModelProvider.Factory {

    /**
     * modelClass is ignored, and the result is always cast unchecked to T.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        RegisterPasswordViewModel(type, password, confirmPassword) as T

}
