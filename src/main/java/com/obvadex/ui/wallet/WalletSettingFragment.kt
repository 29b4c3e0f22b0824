/*
 * Shows the wallet settings screen: a list of two fixed info lines and one help link, plus wiring
 * that connects the payment-method view model to the shared wallet repository. onCreate obtains
 * the view model, onCreateView inflates the data-bound layout, and onViewCreated fills the list
 * and registers the observers. The list does not depend on the view model, but the repository
 * wiring does, so it is skipped when the view model is missing. The repository and selected-method
 * observers use viewLifecycleOwner, so they stop when the view is destroyed.
 */
package com.obvadex.ui.wallet

import app.question.callbacks.FunctionDelegateObserver
import app.viewmodel.PaymentMethodViewModel
import app.viewmodel.SuccessDataObserver
import app.viewmodel.WalletMapper
import app.binding2.ProfileBaseBinding
import app.wallet.BankInfoAdapter
import app.wallet.nav.WalletSettingErrorObserver
import observers.BackPressCallback
import analytics.AnalyticsTracker
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obvadex.R
import com.obvadex.core.repository.WalletRepository
import com.obvadex.ui.wallet.item.OtherLink

@StabilityInferred(parameters = 0)
class WalletSettingFragment : Fragment() {
    /**
     * Set in onCreate, which runs before onViewCreated; while it is null, onViewCreated shows the
     * list but registers no observers.
     */
    var viewModel: PaymentMethodViewModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val viewModel = ViewModelProvider(this)[PaymentMethodViewModel::class.java]
        this.viewModel = viewModel

        AnalyticsTracker.instance?.logScreenNav("Wallet", "Wallet/Setting")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = DataBindingUtil.inflate<ProfileBaseBinding>(
            inflater,
            R.layout.layout_wallet_setting,
            container,
            false
        )
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reads back the binding that onCreateView attached to this root; if there is none,
        // nothing on the screen is set up.
        val binding = DataBindingUtil.getBinding<ProfileBaseBinding>(view) ?: return

        val description = listOf(
            getString(R.string.wallet_setting_info1),
            getString(R.string.wallet_setting_info2)
        )
        val otherLink = listOf(
            OtherLink(
                getString(R.string.wallet_setting_link),
                getString(R.string.faq_steps_url)
            )
        )
        // This same adapter instance is later handed to the selected-method observer, so the list
        // and that observer share it.
        val adapter = BankInfoAdapter(description, otherLink)
        binding.recyclerView.apply {
            this.adapter = adapter
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this@WalletSettingFragment.context)
        }

        // The repository wiring below needs the view model; the list above is already in place
        // even if this returns.
        val viewModel = viewModel ?: return

        // WalletRepository.get() is called once, so both mediator sources and the error observer
        // use the same repository instance.
        WalletRepository.get().let { repo ->
            viewModel.selectedMethodState.addSource(repo, FunctionDelegateObserver(WalletMapper(viewModel, 1), 15))
            viewModel.methodsSource.addSource(repo, FunctionDelegateObserver(SuccessDataObserver(viewModel), 15))
            // Bound to viewLifecycleOwner rather than the fragment, so this observer is removed
            // with the view and is not stacked up each time the view is recreated.
            repo.observe(viewLifecycleOwner, WalletSettingErrorObserver(repo, this))
        }

        // selectedMethod is nullable; when it is null, no observer is registered and the adapter
        // gets no updates from it.
        viewModel.selectedMethod?.observe(
            viewLifecycleOwner,
            FunctionDelegateObserver(BackPressCallback(adapter, 23), 11)
        )
    }
}
