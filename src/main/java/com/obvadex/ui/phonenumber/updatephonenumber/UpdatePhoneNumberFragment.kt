/*
 * Shows the phone-number verification screen in Compose for updating a number, using a
 * Koin-resolved PhoneNumberVerificationViewModel. Its store owner and parameters come from
 * UpdatePhoneNumberBundleLambda. The view model is created lazily when the screen first reads it,
 * and screen navigation is delegated to a NavigationEventHandler bound to this fragment.
 */
package com.obvadex.ui.phonenumber.updatephonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavArgsLazy
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import phonenumber.UpdatePhoneNumberBundleLambda
import phonenumber.PhoneNumberVerificationViewModel
import phonenumber.navigation.NavigationEventHandler
import app.phoneverification.ui.PhoneVerificationFragmentArgs

class UpdatePhoneNumberFragment : Fragment() {

    @Suppress("UNCHECKED_CAST")
    val navArgs by NavArgsLazy(PhoneVerificationFragmentArgs::class, UpdatePhoneNumberBundleLambda(this, 0) as () -> Bundle)
    /**
     * The casts in these lambdas are unchecked at compile time; a result of another type fails
     * with ClassCastException when the view model is first resolved.
     */
    private val viewModel: PhoneNumberVerificationViewModel by viewModel(
        ownerProducer = { UpdatePhoneNumberBundleLambda(this, 1)() as ViewModelStoreOwner },
        parameters = { UpdatePhoneNumberBundleLambda(this, 2)() as ParametersHolder },
    )

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            PhoneNumberVerificationScreen(
                viewModel = viewModel,
                onNavigate = NavigationEventHandler(5, this@UpdatePhoneNumberFragment),
            )
        }
    }
}
