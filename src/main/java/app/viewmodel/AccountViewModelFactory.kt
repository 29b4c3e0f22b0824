/*
 * Factory that ignores the requested class and always builds a PasswordViewModel from the enable
 * and debug flags.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class AccountViewModelFactory(private val enable: Boolean, private val debug: Boolean) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PasswordViewModel(enable, debug) as T
    }
}
