/*
 * Picks the phone flow without a screen of its own: the fragment inflates an empty View, then
 * reads its view model's state once. If that state carries an effect, its direction goes to a
 * NavigationEventHandler of kind 0, and the view model is told the effect was consumed.
 */
package com.obvadex.ui.phonenumber.phonenumberflowselection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavArgsLazy
import app.phoneverification.ui.PhoneVerificationFragmentArgs
import flowselection.FlowSelectionViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import phonenumber.navigation.NavigationEventHandler
import phonenumber.navigation.PhoneNumberFlowSelectionProvider

/**
 * Entry of the phone flow, with no screen of its own: its view model chooses the register or the
 * update flow, which gets this screen's navigation strategy.
 */
class PhoneNumberFlowSelectionFragment : Fragment() {

    /**
     * Parsed lazily, on first read, from the bundle that the provider of kind 0 returns.
     */
    @Suppress("UNCHECKED_CAST")
    val navArgs by NavArgsLazy(PhoneVerificationFragmentArgs::class, PhoneNumberFlowSelectionProvider(this, 0) as () -> Bundle)
    private val viewModel: FlowSelectionViewModel by viewModel(
        ownerProducer = { PhoneNumberFlowSelectionProvider(this, 1)() as ViewModelStoreOwner },
        parameters = { PhoneNumberFlowSelectionProvider(this, 2)() as ParametersHolder },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        View(requireContext())

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Read once, not observed: with no effect at this point the blank view stays and nothing
        // else happens.
        val effect = viewModel.state.value.effect ?: return
        NavigationEventHandler(0, this)(effect.direction)
        // Reached only after a navigation call has run; the early return above skips it when there
        // is no effect.
        viewModel.onEffectConsumed()
    }
}
