/*
 * Runs the withdraw screen, which has a numeric keypad, a data-bound layout and tactile feedback.
 * onCreate builds a WalletViewModel from the navigation arguments through a factory. onCreateView
 * binds this fragment and that view model into the layout, and onViewCreated attaches keypad
 * listeners that reach back into the fragment. parseAmount turns entered text into a Float. The
 * two feedback methods catch the IllegalStateException that a detached fragment throws, log it,
 * and carry on.
 */
package com.obvadex.ui.wallet

import analytics.AnalyticsTracker
import app.viewmodel.WalletViewModel
import app.viewmodel.WalletViewModelFactory2
import app.binding2.WalletWithdrawBinding
import app.wallet.nav.WalletWithdrawArgs
import app.wallet.nav.WithdrawKeypadListener
import android.content.Context
import android.icu.text.NumberFormat
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.HapticFeedbackConstants
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.R
import java.text.ParseException

@StabilityInferred(parameters = 0)
class WalletWithdrawFragment : Fragment() {
    /**
     * Stays null if reading the arguments throws, so onCreateView then binds a null view model.
     */
    var viewModel: WalletViewModel? = null

    companion object {
        // Locale-aware parsing first, plain float parsing as fallback.
        @JvmStatic
        fun parseAmount(amount: String?): Float {
            // Parses the leading number using the current locale, for example "1,234.5" in an
            // English locale gives 1234.5. null becomes "", which fails to parse, so the fallback
            // returns 0f.
            return try {
                NumberFormat.getInstance().parse(amount ?: "").toFloat()
            } catch (e: ParseException) {
                if (amount == null || amount.isEmpty())
                    0f
                else
                    amount.toFloat()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws IllegalStateException when the fragment has no arguments; that
        // case is logged and viewModel stays null.
        try {
            val args = WalletWithdrawArgs.fromBundle(requireArguments())
            val factory = WalletViewModelFactory2(
                args.wallet,
                args.countrySetting
            )
            viewModel = ViewModelProvider(this, factory)[WalletViewModel::class.java]
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        // Logged whether or not the view model was created.
        AnalyticsTracker.instance?.logScreenNav("Wallet", "Wallet/Withdraw")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        val binding = DataBindingUtil.inflate<WalletWithdrawBinding>(
            inflater,
            R.layout.layout_wallet_withdraw,
            container,
            false
        )
        // The title binding receives a fixed image address rather than text.
        binding.setTitle("https://www.paypalobjects.com/webstatic/mktg/Logo/pp-logo-200px.png")
        // The view lifecycle owner stops LiveData-driven binding updates when the view is
        // destroyed, even though the fragment itself lives on.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setFragment(this)
        // Relies on onCreate having run first; this value may be null, as noted on the field.
        binding.setViewModel(this.viewModel)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = DataBindingUtil.getBinding<WalletWithdrawBinding>(view) ?: return

        // The list index is the digit each listener enters: firstButton is 0, tenthButton 9.
        listOf(
            binding.firstButton,
            binding.secondButton,
            binding.thirdButton,
            binding.fourthButton,
            binding.fifthButton,
            binding.sixthButton,
            binding.seventhButton,
            binding.eighthButton,
            binding.ninthButton,
            binding.tenthButton
        ).forEachIndexed { i, button ->
            button.setOnClickListener(WithdrawKeypadListener(this, 2, i))
        }

        // These two keys use the two-argument listener and pass no digit index, unlike the ten
        // digit keys above, which all use code 2.
        binding.eleventhButton.setOnClickListener(WithdrawKeypadListener(this, 0))
        binding.closeButton.setOnClickListener(WithdrawKeypadListener(this, 1))
    }

    /**
     * Vibrates for 300 ms, choosing by API level: VibratorManager's default vibrator from 31,
     * Vibrator with a VibrationEffect from 26, and the legacy millisecond call below that.
     */
    fun vibrate2() {
        try {
            if (Build.VERSION.SDK_INT >= 31) {
                val vibratorManager =
                    requireActivity().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
                vibratorManager.defaultVibrator.vibrate(VibrationEffect.createOneShot(300L, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                val v = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= 26) {
                    v.vibrate(VibrationEffect.createOneShot(300L, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    v.vibrate(300L)
                }
            }
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

    }

    fun performHapticFeedback2() {
        try {
            // requireView throws IllegalStateException when no view exists, for example after
            // onDestroyView.
            requireView().performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
        } catch (e: IllegalStateException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

}
