package com.obvadex.ui.phonenumber.updatebywhatsapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.phoneverification.ui.PhoneVerificationFragmentArgs
import phoneverification.WhatsappAuthorizationViewModel

/**
 * Hosts the WhatsApp verification screen in Compose and hands it the phone number from the
 * navigation arguments.
 */
class UpdatePhoneNumberVerificationWhatsappFragment : Fragment() {

    /**
     * Reuses the arguments of the phone-verification destination, so this destination must supply
     * a phoneNumber argument.
     */
    val navArgs by navArgs<PhoneVerificationFragmentArgs>()
    /**
     * Scoped to this fragment, so the view model survives configuration changes and is cleared
     * when the fragment is destroyed.
     */
    private val viewModel by viewModels<WhatsappAuthorizationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            PhoneNumberVerificationWhatsappScreen(
                phoneNumber = navArgs.phoneNumber,
                navController = findNavController(),
                viewModel = viewModel
            )
        }
    }
}
