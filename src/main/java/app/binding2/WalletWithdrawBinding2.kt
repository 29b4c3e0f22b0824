/*
 * Binds a withdrawal screen to a WalletViewModel and handles its two clicks. Setters and LiveData
 * change callbacks only raise bits in mDirtyFlags. executeBindings takes and clears those bits,
 * registers observers on the view model's amount and totals LiveData, and updates the amount,
 * balance, currency, eleventhButton, logo, progress bar and submit button. On a click, onClick
 * either navigates up or checks the amount against the country minimum before posting a withdrawal
 * through WalletRepository and observing its result with the fragment's view lifecycle.
 */
package app.binding2

import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import androidx.navigation.fragment.NavHostFragment
import app.callback.ClickHandler
import app.callback.ClickListener
import app.explore.questions.DispatchingClickListener
import app.functions.ViewModelFunction
import app.question.callbacks.FunctionDelegateObserver
import app.util.CommonUtils
import app.viewmodel.WalletViewModel
import app.wallet.nav.WithdrawResultObserver
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.obvadex.core.repository.WalletRepository
import com.obvadex.restful.pojo.result.Result
import com.obvadex.ui.wallet.WalletWithdrawFragment
import java.text.DecimalFormat
import okhttp3.ResponseBody

class WalletWithdrawBinding2 private constructor(
        bindingComponent: DataBindingComponent?,
        view: View,
        bindings: Array<Any?>
) : WalletWithdrawBinding(
        bindingComponent,
        view,
        bindings[4] as TextView?,
        bindings[5] as TextView?,
        bindings[2] as ImageView?,
        bindings[23] as Button?,
        bindings[14] as Button?,
        bindings[15] as Button?,
        bindings[16] as Button?,
        bindings[17] as Button?,
        bindings[18] as Button?,
        bindings[19] as Button?,
        bindings[20] as Button?,
        bindings[21] as Button?,
        bindings[22] as Button?,
        bindings[24] as ImageButton?,
        bindings[6] as Button?,
        bindings[9] as View?,
        bindings[3] as TextView?,
        bindings[1] as Toolbar?,
        bindings[8] as MaterialButton?
), ClickHandler {

    /**
     * Bits: 0x1 amount LiveData changed, 0x2 totals LiveData changed, 0x4 fragment, 0x8 view
     * model, 0x10 title, 0x20 full refresh. 0x40 and 0x80 are only set inside executeBindings.
     * Starts all-ones until init's invalidateAll replaces it with 0x20.
     */
    var mDirtyFlags: Long = -1L
    val progressBar: ProgressBar
    val mCallback11: ClickListener
    val mCallback10: ClickListener

    init {
        amountView.setTag(null)
        balanceView.setTag(null)
        logoView.setTag(null)
        eleventhButton.setTag(null)
        titleView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        // progressBar is kept here rather than passed to the superclass, and the cast has no null
        // check, so slot 7 must hold a ProgressBar.
        progressBar = bindings[7] as ProgressBar
        progressBar.setTag(null)
        toolbar.setTag(null)
        submitButton.setTag(null)
        setRootTag(view)
        // The callbacks are built before invalidateAll, so they already exist when the first pass
        // attaches them to the toolbar and submit button.
        mCallback11 = ClickListener(this, 2)
        mCallback10 = ClickListener(this, 1)
        invalidateAll()
    }

    /**
     * mapBindings fills 25 slots, and ids listed in sViewsWithIds land in slots 9 to 24.
     */
    constructor(view: View, bindingComponent: DataBindingComponent?) : this(
            bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 25, null, sViewsWithIds))

    /**
     * Ids match the two ClickListener instances built in init: 1 is attached to the toolbar
     * navigation and 2 to the submit button. Other ids and a null fragment do nothing.
     */
    override fun onClick(callbackId: Int, view: View?) {
        if (callbackId != 1) {
            if (callbackId == 2) {
                val fragment = this.fragment
                if (fragment != null) {
                    var result: LiveData<Result<ResponseBody>>? = null
                    val currency = fragment.viewModel?.countrySetting?.currency
                    val minimumWithdrawAmount = fragment.viewModel?.countrySetting?.minimumWithdrawAmount
                    val amountValue = fragment.viewModel?.amount?.value
                    val amount = WalletWithdrawFragment.parseAmount(amountValue)
                    // A null minimum skips the check, so the request goes ahead with whatever
                    // amount parseAmount returned.
                    if (minimumWithdrawAmount != null && amount < minimumWithdrawAmount) {
                        // The minimum is formatted with at most two decimals and no trailing
                        // zeros, so 50.0 becomes "50" and 12.5 stays "12.5". The indefinite
                        // snackbar stays on screen until acted on.
                        val message = fragment.getString(2132018021, currency,
                                DecimalFormat("0.##").format(minimumWithdrawAmount))
                        val snackbar = Snackbar.make(fragment.requireView(), message, Snackbar.LENGTH_INDEFINITE)
                        snackbar.setAction("Dismiss", DispatchingClickListener(snackbar, 7))
                        snackbar.show()
                    } else {
                        val amountString = amount.toString()
                        val viewModel = fragment.viewModel
                        if (viewModel != null) {
                            // Without a view model or a primary bank, no request is made, result
                            // stays null and the click ends with no message. A null bank name,
                            // account or currency is sent as an empty string.
                            val bank = viewModel.primaryBank
                            if (bank != null) {
                                result = WalletRepository.postWithdraw(bank.bank.orEmpty(), bank.account.orEmpty(),
                                        viewModel.countrySetting.currency.orEmpty(), amountString)
                                // addSource ties the request's LiveData to totals, which
                                // executeBindings reads for the progress bar and submit button.
                                viewModel.totals.addSource(result,
                                        FunctionDelegateObserver(ViewModelFunction(viewModel, 25), 7))
                            }
                        }
                        if (result != null) {
                            // Observing with viewLifecycleOwner stops updates to
                            // WithdrawResultObserver once the fragment's view is destroyed.
                            result.observe(fragment.viewLifecycleOwner, WithdrawResultObserver(result, fragment))
                        }
                    }
                }
            }
        } else {
            val fragment = this.fragment
            if (fragment != null) {
                try {
                    // findNavController throws IllegalStateException when the fragment has no
                    // NavController; that exception is reported to Crashlytics instead of escaping
                    // the click.
                    NavHostFragment.findNavController(fragment).navigateUp()
                } catch (e: IllegalStateException) {
                    FirebaseCrashlytics.getInstance().recordException(e)
                }
            }
        }
    }

    override fun setFragment(fragment: WalletWithdrawFragment?) {
        this.fragment = fragment
        synchronized(this) {
            // Bit 0x4 is in no mask in executeBindings, so a new fragment leads to a pass that
            // updates no view; the fragment matters only in onClick.
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun setTitle(title: String?) {
        this.title = title
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10
        }
        notifyPropertyChanged(19)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: WalletViewModel?) {
        this.viewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8
        }
        notifyPropertyChanged(32)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val viewModel = this.viewModel
        val title = this.title
        var viewModelAmountValue: String? = null
        var viewModelGetCountryGetCurrency: String? = null
        var balanceString: String? = null
        var decimalVisibility = 0
        var viewModelTotalsGetValue = false
        // 0x2b combines the amount, totals, view model and full-refresh bits. Inside it each group
        // is checked with its own mask, so only the affected LiveData or settings are reread.
        if ((dirtyFlags and 0x2bL) != 0L) {
            if ((dirtyFlags and 0x29L) != 0L) {
                val viewModelAmount = if (viewModel != null) viewModel.amount else null
                // Registering slot 0 makes a later amount change call onFieldChange(0, ...), which
                // raises 0x1. Passing null when there is no view model drops the earlier
                // registration.
                updateLiveDataRegistration(0, viewModelAmount)
                viewModelAmountValue = if (viewModelAmount != null) viewModelAmount.value else null
            }
            val countryFlags = dirtyFlags and 0x28L
            if (countryFlags != 0L) {
                val viewModelBalanceText = if (viewModel != null) viewModel.balanceText else null
                val viewModelGetCountry = if (viewModel != null) viewModel.countrySetting else null
                val countryFractionDigits: Int
                // A null country setting gives zero fraction digits and a null currency, so
                // eleventhButton is hidden and the currency text is cleared.
                if (viewModelGetCountry != null) {
                    viewModelGetCountryGetCurrency = viewModelGetCountry.currency
                    countryFractionDigits = viewModelGetCountry.fractionDigits
                } else {
                    countryFractionDigits = 0
                    viewModelGetCountryGetCurrency = null
                }
                balanceString = balanceView.getResources().getString(2132018022,
                        viewModelGetCountryGetCurrency, viewModelBalanceText)
                val hasFractionDigits = countryFractionDigits > 0
                if (countryFlags != 0L) {
                    dirtyFlags = dirtyFlags or if (hasFractionDigits) 128L else 64L
                }
                // Example: fractionDigits 2 gives 0 (View.VISIBLE) for eleventhButton, while 0
                // gives 4 (View.INVISIBLE), which hides it but keeps its space in the layout.
                decimalVisibility = if (hasFractionDigits) 0 else 4
            }
            if ((dirtyFlags and 0x2aL) != 0L) {
                val viewModelTotals = if (viewModel != null) viewModel.totals else null
                updateLiveDataRegistration(1, viewModelTotals)
                // The value is cast to Boolean? and safeUnbox turns null into false, so until
                // totals emits, the progress bar is disabled and setViewVisible gets false.
                viewModelTotalsGetValue = ViewDataBinding.safeUnbox(
                        if (viewModelTotals != null) viewModelTotals.value as Boolean? else null)
            }
        }
        val titleFlags = dirtyFlags and 0x30L
        if ((dirtyFlags and 0x29L) != 0L) {
            TextViewBindingAdapter.setText(amountView, viewModelAmountValue)
        }
        if ((dirtyFlags and 0x28L) != 0L) {
            TextViewBindingAdapter.setText(balanceView, balanceString)
            eleventhButton.setVisibility(decimalVisibility)
            TextViewBindingAdapter.setText(titleView, viewModelGetCountryGetCurrency)
        }
        if (titleFlags != 0L) {
            CommonUtils.loadImageOrResource(logoView, title, false, null)
        }
        if ((dirtyFlags and 0x2aL) != 0L) {
            progressBar.setEnabled(viewModelTotalsGetValue)
            CommonUtils.setViewVisible(submitButton, viewModelTotalsGetValue)
        }
        // Listeners are attached only on a full refresh such as the one init requests; setter
        // calls alone never reattach them.
        if ((dirtyFlags and 0x20L) != 0L) {
            toolbar.setNavigationOnClickListener(mCallback10)
            submitButton.setOnClickListener(mCallback11)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Assigns 0x20, which falls inside every mask executeBindings checks, so all views refresh and
     * the click listeners are attached.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x20
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // localFieldId follows the slots registered in executeBindings, where 0 is amount and 1 is
        // totals; any other slot returns false.
        when (localFieldId) {
            0 -> {
                return onChangeViewModelAmount(`object` as LiveData<String?>?, fieldId)
            }
            1 -> {
                return onChangeViewModelTotals(`object` as LiveData<Boolean?>?, fieldId)
            }
        }
        return false
    }

    private fun onChangeViewModelAmount(ViewModelAmount: LiveData<String?>?, fieldId: Int): Boolean {
        // LiveData changes arrive with fieldId 0, so only that id marks the amount dirty and any
        // other id is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1
            }
            return true
        }
        return false
    }

    private fun onChangeViewModelTotals(ViewModelTotals: LiveData<Boolean?>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Ids 10, 32 and 19 match those notified by setFragment, setViewModel and setTitle, and a
        // value of the wrong type fails its cast.
        if (10 == variableId) {
            setFragment(variable as WalletWithdrawFragment?)
        } else if (32 == variableId) {
            setViewModel(variable as WalletViewModel?)
        } else if (19 == variableId) {
            setTitle(variable as String?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    companion object {
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sViewsWithIds.put(2131362077, 9)
            sViewsWithIds.put(2131362803, 10)
            sViewsWithIds.put(2131361958, 11)
            sViewsWithIds.put(2131362665, 12)
            sViewsWithIds.put(2131362268, 13)
            sViewsWithIds.put(2131361986, 14)
            sViewsWithIds.put(2131361987, 15)
            sViewsWithIds.put(2131361988, 16)
            sViewsWithIds.put(2131361989, 17)
            sViewsWithIds.put(2131361990, 18)
            sViewsWithIds.put(2131361991, 19)
            sViewsWithIds.put(2131361992, 20)
            sViewsWithIds.put(2131361993, 21)
            sViewsWithIds.put(2131361994, 22)
            sViewsWithIds.put(2131361985, 23)
            sViewsWithIds.put(2131361996, 24)
        }
    }

}
