/*
 * Lets the user enter bank account details and links to the related policy pages. onCreate builds
 * a BankAccountViewModel from the bankInfo navigation argument, and onCreateView binds it together
 * with this fragment. onViewCreated attaches a focus handler to the account input and turns two
 * phrases of the hint text into tappable spans. saveBankInfo sends the view model's values to
 * WalletRepository.putBank and routes the returned LiveData both into the view model's saveStatus
 * and into an observer that reacts to the outcome. openWebPage is the static helper that opens the
 * web viewer with a title and URL.
 */
package com.obvadex.ui.wallet

import analytics.AnalyticsTracker
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding2.WalletBankSetupBinding
import app.question.callbacks.FunctionObserver
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import com.obvadex.core.repository.WalletRepository
import app.ui.register.FocusChangeHandler
import span.ClickableTagSpanHolder
import app.viewmodel.BankAccountViewModel
import app.viewmodel.BankInfoViewModelFactory
import viewmodel.BankSaveHandler
import app.wallet.nav.BankSetupClickListener
import app.wallet.nav.BankSetupErrorExitObserver
import app.wallet.nav.WalletBankSetupArgs

class WalletBankSetupFragment : Fragment() {

    companion object {
        /**
         * Passes title and url as navigation arguments. navigate throws when the action cannot be
         * reached from the current destination, for example when the first tap has already
         * navigated away; the catch records it, so the tap has no visible effect.
         */
        @JvmStatic
        fun openWebPage(fragment: WalletBankSetupFragment, title: String, url: String) {
            val args = Bundle().apply {
                putString("title", title)
                putString("url", url)
            }
            try {
                fragment.findNavController().navigate(R.id.action_walletBankSetupFragment_to_webViewerFragment, args)
            }catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * Null when onCreate's argument lookup throws; saveBankInfo then does nothing and the layout
     * is bound to null.
     */
    var viewModel: BankAccountViewModel? = null

    /**
     * The first-account switch must hold a value, or the !! throws. viewLifecycleOwner throws if
     * there is no view, so this is only callable while the view exists.
     */
    fun saveBankInfo() {
        // The local copy allows a smart cast of the mutable property. A null title or selected
        // bank is sent as an empty string.
        val bankViewModel = viewModel
        val message = if (bankViewModel != null) {
            val result = WalletRepository.putBank(
                bankViewModel.bankInfo.title.orEmpty(),
                bankViewModel.selectedBank.value.orEmpty(),
                bankViewModel.accountIncomplete.value!!
            )
            // The same LiveData feeds saveStatus through BankSaveHandler and is observed directly
            // below. Each call adds a new source and a new observer.
            bankViewModel.saveStatus.addSource(result, FunctionObserver(BankSaveHandler(bankViewModel, 3), 14))
            result
        } else {
            null
        }
        message?.observe(viewLifecycleOwner, BankSetupErrorExitObserver(message, this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // requireArguments throws IllegalStateException when no arguments were supplied; the catch
        // records it and leaves viewModel null.
        try {
            val factory = BankInfoViewModelFactory(
                WalletBankSetupArgs.fromBundle(requireArguments()).bankInfo
            )
            viewModel = ViewModelProvider(this, factory).get(BankAccountViewModel::class.java)
        }catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        AnalyticsTracker.instance?.logScreen("Wallet", "Wallet/Setting/Bank")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val binding = DataBindingUtil.inflate<WalletBankSetupBinding>(inflater, R.layout.layout_wallet_bank_setting, container, false).apply {
            lifecycleOwner = this@WalletBankSetupFragment
            setFragment(this@WalletBankSetupFragment)
            setViewModel(this@WalletBankSetupFragment.viewModel)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = DataBindingUtil.getBinding<WalletBankSetupBinding>(view) ?: return
        // The handler receives mode 1, this fragment and the binding, and reacts to focus changes
        // on the account input.
        val handler = FocusChangeHandler(1, this, binding)
        binding.accountInput.onFocusChangeListener = handler

        val textView = binding.walletPayPalDescTextView
        val text = getString(R.string.wallet_bank_hint)
        val ssb = SpannableStringBuilder(text)

        var spanText = getString(R.string.wallet_bank_privacy_link)
        // indexOf matches only the first occurrence and returns -1 when the hint does not contain
        // the link phrase; that link then stays plain text.
        var spanIndex = text.indexOf(spanText)

        if(spanIndex >= 0) {
            val span = ClickableTagSpanHolder().apply {
                this.color = ContextCompat.getColor(requireContext(), R.color.normal_blue)
                this.size = textView.textSize
                this.underline = true
                // spanText is evaluated here, so reassigning the variable for the second link
                // leaves this listener unchanged.
                this.clickListener = BankSetupClickListener(this@WalletBankSetupFragment, spanText, 0)
            }
            // Example: with the hint "Read our Privacy terms" and the link "Privacy", spanIndex is
            // 9 and the span covers 9 up to 16, exclusive.
            ssb.setSpan(span, spanIndex, spanIndex + spanText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        spanText = getString(R.string.wallet_bank_agreement_link)
        spanIndex = text.indexOf(spanText)

        if(spanIndex >= 0) {
            val span = ClickableTagSpanHolder().apply {
                this.color = ContextCompat.getColor(requireContext(), R.color.normal_blue)
                this.size = textView.textSize
                this.underline = true
                // Same styling as the first link; the listener is told which link it belongs to by
                // code 1.
                this.clickListener = BankSetupClickListener(this@WalletBankSetupFragment, spanText, 1)
            }
            ssb.setSpan(span, spanIndex, spanIndex + spanText.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }

        textView.let {
            // LinkMovementMethod routes taps inside the text to any ClickableSpan it holds;
            // without it the spans would be drawn but would not respond.
            it.movementMethod = LinkMovementMethod.getInstance()
            it.text = ssb
        }

    }

}
