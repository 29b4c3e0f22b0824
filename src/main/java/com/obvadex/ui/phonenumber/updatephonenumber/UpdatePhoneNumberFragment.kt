package com.obvadex.ui.phonenumber.updatephonenumber

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import phonenumber.PhoneNumberVerificationViewModel
import phonenumber.navigation.NavigationEventHandler
import app.phoneverification.ui.PhoneVerificationFragmentArgs

/**
 * Hosts the update-phone-number screen in Compose, backed by a fragment-scoped view model.
 */
class UpdatePhoneNumberFragment : Fragment() {

    val navArgs by navArgs<PhoneVerificationFragmentArgs>()
    /**
     * Survives configuration changes and is cleared with this fragment, so screen state is not
     * shared with other destinations.
     */
    private val viewModel by viewModels<PhoneNumberVerificationViewModel>()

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
