package app.tracking

import androidx.databinding.InverseBindingListener
import androidx.databinding.adapters.TextViewBindingAdapter
import app.binding2.ForgotUserNameBinding2
import app.binding2.LiveTextInputBinding
import app.binding2.RegisterUsernameFragmentBindingBase
import app.binding2.ResetPasswordBindingImpl
import com.obvadex.MainActivity

/**
 * Merged callback class (not the analytics tracker, which is analytics.AnalyticsTracker). Kind 15
 * is MainActivity's AppUpdater tracker: it refreshes the session once the update check is done.
 * Kinds 25 to 28 are two-way text bindings: they copy the typed text of the binding's input
 * into its view model's LiveData.
 */
class AnalyticsTracker(val activity: Any?, private val kind: Int) : () -> Unit, InverseBindingListener {
    override fun invoke() {
        when (kind) {
            else -> (activity as MainActivity).refreshSession()
        }
    }

    override fun onChange() {
        when (kind) {
            25 -> {
                val binding = activity as LiveTextInputBinding
                val text = TextViewBindingAdapter.getTextString(binding.searchInput)
                binding.searchQuery?.fieldsSource?.value = text
            }
            26 -> {
                val binding = activity as ForgotUserNameBinding2
                val text = TextViewBindingAdapter.getTextString(binding.inputField)
                binding.viewModel?.countSource?.value = text
            }
            27 -> {
                val binding = activity as RegisterUsernameFragmentBindingBase
                binding.viewModel?.inputText?.value = TextViewBindingAdapter.getTextString(binding.usernameInput)
            }
            28 -> {
                val binding = activity as ResetPasswordBindingImpl
                val text = TextViewBindingAdapter.getTextString(binding.inputField)
                binding.mViewModel?.searchText?.value = text
            }
        }
    }
}
