/*
 * Builds the WhatsApp phone-number verification UI as a Compose view backed by a Koin-provided
 * PhoneVerificationViewModel. The view model's store owner and construction parameters both come
 * from FragmentArgumentsLambda instances. Those lambdas run lazily, so they are evaluated only
 * when the screen first reads viewModel during composition. The screen receives that view model
 * and a NavigationEventHandler bound to this fragment, through which navigation requests leave the
 * Compose tree.
 */
package com.obvadex.ui.phonenumber.updatebywhatsapp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavArgsLazy
import app.phoneverification.ui.FragmentArgumentsLambda
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import app.phoneverification.ui.PhoneVerificationFragmentArgs
import app.phoneverification.ui.PhoneVerificationViewModel
import phonenumber.navigation.NavigationEventHandler

/**
 * Hosts the WhatsApp verification screen in Compose; its navigation goes through
 * NavigationEventHandler.
 */
class UpdatePhoneNumberVerificationWhatsappFragment : Fragment() {

    /** Reuses the arguments of the phone-verification destination: the navigation strategy. */
    @Suppress("UNCHECKED_CAST")
    val navArgs by NavArgsLazy(PhoneVerificationFragmentArgs::class, FragmentArgumentsLambda(this, 0) as () -> Bundle)
    private val viewModel: PhoneVerificationViewModel by viewModel(
        ownerProducer = { FragmentArgumentsLambda(this, 1)() as ViewModelStoreOwner },
        parameters = { FragmentArgumentsLambda(this, 2)() as ParametersHolder },
    )

    /**
     * Returns a fresh ComposeView each time the view is created; requireContext() throws if the
     * fragment is not attached.
     */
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
