/*
 * Binds the sign-in screen's buttons, fields and progress bars to a settings view model and its
 * fragment, using a dirty-bit scheme. Bits 0x1 to 0x10 follow five LiveData fields, 0x20 the
 * fragment, 0x40 the view model and 0x80 a full bind; 0x100 and 0x200 record invalid and valid
 * input during a pass. Changes OR bits under the lock and request a rebind, and executeBindings
 * then consumes them and touches only the affected views. Two ClickListener ids route clicks to
 * onClick, and the register and forgot buttons get cached SignInMenuClickListener instances. The
 * back button is enabled only when the input is valid and the flagView value is false.
 */
package app.binding2

import adapters.ViewAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LiveData
import com.facebook.login.LoginManager
import app.viewmodel.SettingsViewModel
import com.obvadex.R
import com.obvadex.ui.user.SignInMenuFragment
import app.callback.ClickHandler
import app.callback.ClickListener

/**
 * There are fourteen slots from mapBindings: 0 is the root layout, 1 to 8 are the views passed to
 * the base, and 9 to 13 are id-only views.
 */
class SignInMenuBinding2 private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : SignInMenuBinding(
    bindingComponent,
    root,
    bindings[1] as Button,
    bindings[2] as ProgressBar,
    bindings[5] as Button,
    bindings[4] as EditText,
    bindings[8] as ProgressBar,
    bindings[6] as Button,
    bindings[7] as Button,
    bindings[3] as EditText
) , ClickHandler {

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 14, null, sViewsWithIds)
    )

    /**
     * Cached across passes; executeBindings creates each one once (modes 1 and 0) and after that
     * only updates its fragment.
     */
    var navigateFirstListener: SignInMenuClickListener? = null
    var navigateSecondListener: SignInMenuClickListener? = null

    /**
     * Ids 0 and 1 tell the two fields apart; each watcher is placed in its field's inverse-binding
     * slot.
     */
    val emailWatcher: SignInTextChangeListener =
        SignInTextChangeListener(this, 0)
    val passwordWatcher: SignInTextChangeListener =
        SignInTextChangeListener(this, 1)

    /**
     * Every bit is set until the init block's invalidateAll leaves only 0x80.
     */
    var mDirtyFlags: Long = -1L

    val signInListener: ClickListener
    val navigateUpListener: ClickListener

    init {
        loginButton.setTag(null)
        loginProgress.setTag(null)
        registerButton.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        emailInput.setTag(null)
        registerProgress.setTag(null)
        forgotButton.setTag(null)
        backButton.setTag(null)
        passwordInput.setTag(null)
        setRootTag(root)
        // At the full bind, id 2 is attached to backButton and id 1 to loginButton.
        signInListener = ClickListener(this, 2)
        navigateUpListener = ClickListener(this, 1)
        invalidateAll()
    }

    companion object {

        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val sparseIntArray =
                SparseIntArray()
            sparseIntArray.put(R.id.navBar, 9)
            sparseIntArray.put(R.id.toolbarDiv, 10)
            sparseIntArray.put(R.id.progressBarDiv, 11)
            sparseIntArray.put(R.id.errorBackgroundHelper, 12)
            sparseIntArray.put(R.id.linearLayout4, 13)
            sViewsWithIds = sparseIntArray
        }
    }

    override fun onClick(viewId: Int, view: View?) {
        // Id 1 starts a Facebook login with no read permissions and reports to the fragment's
        // callbackManager; without a fragment nothing happens.
        when (viewId) {
            1 -> {
                fragment?.let {
                    LoginManager.getInstance().logInWithReadPermissions(it, it.callbackManager, emptyList())
                }
            }

            2 -> {
                val context = fragment
                if (context != null) {
                    val isLoggedIn = context.loginViewModel.validityMediator.value!! as Boolean
                    // Sign-in runs only when the fragment's validityMediator holds true.
                    if (isLoggedIn) {
                        context.signIn(null)
                    }
                }
            }
        }
    }

    override fun setMenuData(menuData: SettingsViewModel?) {
        this.menuData = menuData
        synchronized(this) {
            // 0x40 lies in every view-model mask (0xc1, 0xc2, 0xc6, 0xc8, 0xd0), so the next pass
            // re-registers all five LiveData fields.
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(32)
        super.requestRebind()
    }

    override fun setFragment(menuData: SignInMenuFragment?) {
        this.fragment = menuData
        synchronized(this) {
            // 0x20 only falls in the 0xa0 mask, which covers the register and forgot button
            // listeners.
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Taking and clearing the flags in one locked step lets changes made during the pass
            // set fresh bits for a later pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val fragment = this.fragment
        val viewModel = this.menuData
        var listener: SignInMenuClickListener? = null
        var listener2: SignInMenuClickListener? = null
        // Without a fragment both listeners stay null, and the click listeners set below are
        // cleared.
        if (dirtyFlags and 0xa0L != 0L && fragment != null) {
            listener = navigateFirstListener
            if (listener == null) {
                listener = SignInMenuClickListener(1)
                navigateFirstListener = listener
            }
            listener.fragment = fragment
            listener2 = navigateSecondListener
            if (listener2 == null) {
                listener2 = SignInMenuClickListener(0)
                navigateSecondListener = listener2
            }
            listener2.fragment = fragment
        }
        var emailText: String? = null
        var flagData: LiveData<Boolean>? = null
        var flagValue: Boolean? = null
        var isValid = false
        var nameText: String? = null
        var isLoading = false
        var notLoading = false
        var showLoadingIcon = false
        // 0xdf is every source bit except the fragment bit 0x20, which no LiveData read depends
        // on.
        if (dirtyFlags and 0xdfL != 0L) {
            if (dirtyFlags and 0xc1L != 0L) {
                val path = viewModel?.emailSource
                updateLiveDataRegistration(0, path)
                emailText = path?.value as String?
            }
            if (dirtyFlags and 0xc2L != 0L) {
                flagData = viewModel?.flagView as LiveData<Boolean>?
                updateLiveDataRegistration(1, flagData)
                flagValue = flagData?.value
                // A null flag value counts as false.
                showLoadingIcon = ViewDataBinding.safeUnbox(flagValue)
            }
            if (dirtyFlags and 0xc6L != 0L) {
                val path = viewModel?.validityMediator
                updateLiveDataRegistration(2, path)
                isValid = ViewDataBinding.safeUnbox(path?.value as Boolean?)
                // Valid input sets 0x200, which makes the block below read flagView again; invalid
                // input sets 0x100.
                dirtyFlags = if (isValid) dirtyFlags or 0x200L else dirtyFlags or 0x100L
            }
            if (dirtyFlags and 0xc8L != 0L) {
                val path = viewModel?.nameSource
                updateLiveDataRegistration(3, path)
                nameText = path?.value as String?
            }
            if (dirtyFlags and 0xd0L != 0L) {
                val path = viewModel?.toggleView
                updateLiveDataRegistration(4, path)
                isLoading = ViewDataBinding.safeUnbox(path?.value as Boolean?)
                notLoading = ViewDataBinding.safeUnbox(!isLoading)
            }
        }

        // The flag is only read again when the input is valid
        var canSignIn = false
        if (dirtyFlags and 0x200L != 0L) {
            if (viewModel != null) {
                flagData = viewModel.flagView as LiveData<Boolean>
            }
            updateLiveDataRegistration(1, flagData)
            showLoadingIcon = ViewDataBinding.safeUnbox(if (flagData != null) flagData.value else flagValue)
            // canSignIn is the inverse of the flag: a true flag gives false.
            canSignIn = !showLoadingIcon
        }
        val validityFlags = dirtyFlags and 0xc6L
        // Example: valid true with flag false gives true and enables backButton; valid true with
        // flag true, or valid false, gives false.
        val signInEnabled = if (validityFlags != 0L && isValid) canSignIn else false

        if (dirtyFlags and 0xd0L != 0L) {
            // Driven by toggleView: while it is true, the login button is disabled,
            // registerProgress is enabled and the back button is marked busy.
            loginButton.isEnabled = notLoading
            registerProgress.isEnabled = isLoading
            ViewAdapters.setBusy(backButton, isLoading)
        }
        // 0x80 is only set by invalidateAll(), so these are attached on a full bind
        if (dirtyFlags and 0x80L != 0L) {
            loginButton.setOnClickListener(navigateUpListener)
            TextViewBindingAdapter.setTextWatcher(
                emailInput, null, null, null, emailWatcher
            )
            backButton.setOnClickListener(signInListener)
            TextViewBindingAdapter.setTextWatcher(
                passwordInput, null, null, null, passwordWatcher
            )
        }
        if (dirtyFlags and 0xc2L != 0L) {
            // Uses the flag value, which may have been read again in the valid branch above from
            // the same flagView field.
            ViewAdapters.setBusy(loginButton, showLoadingIcon)
            loginProgress.isEnabled = showLoadingIcon
        }
        if (dirtyFlags and 0xa0L != 0L) {
            // registerButton gets the mode-1 listener and forgotButton the mode-0 listener.
            registerButton.setOnClickListener(listener)
            forgotButton.setOnClickListener(listener2)
        }
        if (dirtyFlags and 0xc1L != 0L) {
            TextViewBindingAdapter.setText(emailInput, emailText)
        }
        if (validityFlags != 0L) {
            // validityFlags includes the flagView bit 0x2, so a flag change alone also
            // re-evaluates the back button.
            backButton.isEnabled = signInEnabled
        }
        if (dirtyFlags and 0xc8L != 0L) {
            // passwordInput shows the nameSource value.
            TextViewBindingAdapter.setText(passwordInput, nameText)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing: 0x80 is in every mask that executeBindings tests, so it
            // covers any bits that were pending.
            mDirtyFlags = 0x80L
        }
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local ids match the updateLiveDataRegistration slots: 0 emailSource, 1 flagView, 2
        // validityMediator, 3 nameSource, 4 toggleView.
        val mask = when (localFieldId) {
            0 -> 0x1L
            1 -> 0x2L
            2 -> 0x4L
            3 -> 0x8L
            4 -> 0x10L
            else -> return false
        }


        // fieldId 0 marks the slot dirty; returning true lets the base request a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or mask
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        when (variableId) {
            10 -> setFragment(obj as SignInMenuFragment?)
            32 -> setMenuData(obj as SettingsViewModel?)
            else -> return false
        }
        return true
    }
}
