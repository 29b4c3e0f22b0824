package com.obvadex.ui.phonenumber.updatebywhatsapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import app.phoneverification.ui.PhoneVerificationFragmentArgs
import app.phoneverification.ui.PhoneVerificationViewModel
import phonenumber.navigation.NavigationEventHandler

/**
 * Hosts the WhatsApp verification screen in Compose; its navigation goes through
 * NavigationEventHandler.
 */
class UpdatePhoneNumberVerificationWhatsappFragment : Fragment() {

    /** Reuses the arguments of the phone-verification destination: the navigation strategy. */
    val navArgs by navArgs<PhoneVerificationFragmentArgs>()
    /**
     * Scoped to this fragment, so the view model survives configuration changes and is cleared
     * when the fragment is destroyed.
     */
    private val viewModel by viewModels<PhoneVerificationViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            PhoneNumberVerificationWhatsappScreen(
                onNavigate = NavigationEventHandler(4, this@UpdatePhoneNumberVerificationWhatsappFragment),
                viewModel = viewModel
            )
        }
    }
}
