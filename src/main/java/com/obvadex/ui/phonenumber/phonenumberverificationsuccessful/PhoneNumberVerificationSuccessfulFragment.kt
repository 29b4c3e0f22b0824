/*
 * Shows the verified-phone screen in Compose and leaves it through the view model's effects. The
 * Continue content sends CONTINUE to the view model. An effect in the state then goes, by its
 * direction, to a NavigationEventHandler of kind 1, and EFFECT_CONSUMED follows that call. Each
 * time the fragment resumes, it also removes the "phone" entry from the deep-link map's current
 * value.
 */
package com.obvadex.ui.phonenumber.phonenumberverificationsuccessful

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavArgsLazy
import com.obvadex.core.util.manager.DeepLinkManager
import verificationsuccess.FragmentProvider
import app.phoneverification.ui.PhoneVerificationFragmentArgs
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.ParametersHolder
import phonenumber.navigation.NavigationEventHandler
import verificationsuccess.ConstraintLayoutContent
import verificationsuccess.SuccessfulViewModel
import verificationsuccess.SuccessfulViewSingletonLambda
import verificationsuccess.VerificationSuccessfulScreenAction

/** Tells the user the phone number is verified; Continue leaves by the navigation strategy. */
class PhoneNumberVerificationSuccessfulFragment : Fragment() {

    /**
     * Parsed lazily from the bundle that FragmentProvider of kind 0 supplies.
     */
    @Suppress("UNCHECKED_CAST")
    val navArgs by NavArgsLazy(PhoneVerificationFragmentArgs::class, FragmentProvider(this, 0) as () -> Bundle)
    /**
     * Koin takes the view model's store owner from FragmentProvider kind 1 and its parameters from
     * kind 2, each cast to the type Koin expects.
     */
    private val viewModel: SuccessfulViewModel by viewModel(
        ownerProducer = { FragmentProvider(this, 1)() as ViewModelStoreOwner },
        parameters = { FragmentProvider(this, 2)() as ParametersHolder },
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        ComposeView(requireContext()).apply {
            setContent {
                val effect = viewModel.state.value.effect
                // Keyed by the effect, so the block restarts whenever a composition sees a
                // different effect; a null effect does nothing.
                LaunchedEffect(effect) {
                    if (effect == null) return@LaunchedEffect
                    NavigationEventHandler(1, this@PhoneNumberVerificationSuccessfulFragment)(effect.direction)
                    // Sent only after the navigation call has been made for this effect.
                    viewModel.onAction(VerificationSuccessfulScreenAction.EFFECT_CONSUMED)
                }
                Scaffold(
                    topBar = { SuccessfulViewSingletonLambda.TOP_APP_BAR_LAMBDA() },
                    backgroundColor = MaterialTheme.colors.background,
                    content = { ConstraintLayoutContent { viewModel.onAction(VerificationSuccessfulScreenAction.CONTINUE) }(it) },
                )
            }
        }

    override fun onResume() {
        super.onResume()
        // The phone is verified: drops the pending "phone" entry, so the profile gate asks no more.
        DeepLinkManager.deepLinksFlow.value.remove("phone")
    }
}
