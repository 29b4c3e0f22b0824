/*
 * Binds the username registration screen's views to an input view model and its fragment, and
 * refreshes only the parts whose inputs changed. Setters and LiveData callbacks OR bits into
 * mDirtyFlags under the object's lock and request a rebind. executeBindings later takes and clears
 * those bits and applies just the matching view updates. Bits 0x1 to 0x4 follow the three LiveData
 * fields, 0x8 the fragment, 0x10 the view model and 0x20 a full bind, while 0x40 to 0x800 are set
 * during a single pass. The submit button is enabled only for valid, non-empty text, and an error
 * message shows whenever the input is not valid.
 */
package app.binding2

import adapters.ViewAdapters
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import app.viewmodel.InputTextViewModel
import app.tracking.AnalyticsTracker
import com.google.android.material.textfield.TextInputLayout
import com.obvadex.R
import com.obvadex.ui.user.RegisterUsernameFragment
import app.callback.ClickHandler
import app.callback.ClickListener
import java.util.Locale

/**
 * The array comes from mapBindings with eight slots: 0 is the root layout, and slots 1 to 5 hold
 * the toolbar, input layout, text field, button and progress bar passed to the base.
 */
class RegisterUsernameBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : RegisterUsernameFragmentBindingBase(
    bindingComponent,
    root,
    bindings[4] as Button,
    bindings[3] as EditText,
    bindings[5] as ProgressBar,
    bindings[2] as TextInputLayout,
    bindings[1] as Toolbar
) , ClickHandler {

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds)
    )

    /**
     * Created on the first bind that has a fragment and reused after that; later binds only swap
     * its target.
     */
    var fragmentListeners: BindingClickListener? = null

    val textWatcher: AnalyticsTracker =
        AnalyticsTracker(this, 27)

    /**
     * Starts with every bit set, but the init block's invalidateAll replaces this with the
     * full-bind bit 0x20 alone.
     */
    var mDirtyFlags: Long = -1L

    val navigateUpListener: ClickListener

    init {
        submitButton.setTag(null)
        usernameInput.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        progressBar.setTag(null)
        usernameLayout.setTag(null)
        toolbar.setTag(null)
        setRootTag(root)
        // Id 1 reaches onClick, which ignores the id and calls goBack(). It does nothing
        // while fragment is null.
        navigateUpListener = ClickListener(this, 1)
        invalidateAll()
    }

    companion object {

        /**
         * Layout ids with no expressions of their own; mapBindings stores those views in slots 6
         * and 7, which is why the array holds eight entries.
         */
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            val sparseIntArray =
                SparseIntArray()
            sparseIntArray.put(R.id.toolbarDiv, 6)
            sparseIntArray.put(R.id.progressBarDiv, 7)
            sViewsWithIds = sparseIntArray
        }
    }

    override fun onClick(viewId: Int, view: View?) {
        // Copying the fragment into a local means the null check and the call see the same
        // reference.
        val fragment = this.fragment
        fragment?.leaveRegistration()
    }

    override fun setFragment(fragment: RegisterUsernameFragment?) {
        this.fragment = fragment
        // Locked because onFieldChange and executeBindings also change mDirtyFlags; 0x8 falls in
        // the 0x28 mask, so the next pass rebuilds the submit listener.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(10)
        super.requestRebind()
    }

    override fun setViewModel(viewModel: InputTextViewModel?) {
        this.viewModel = viewModel
        // 0x10 falls in the 0x37 mask, so the next pass re-registers all three LiveData fields
        // against the new view model.
        synchronized(this) {
            this.mDirtyFlags = this.mDirtyFlags or 0x10L
        }
        this.notifyPropertyChanged(32)
        super.requestRebind()
    }

    override fun executeBindings() {
        var dirtyFlags: Long
        // Taking and clearing the flags in one locked step means a change during this pass sets
        // fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val fragment = this.fragment
        val viewModel = this.viewModel
        var listener: BindingClickListener? = null
        var boolValue = false
        var usernameText: String? = null
        var hasText = false
        var isValid = false
        var usernameError: String? = null
        var isSubmitting = false

        if ((dirtyFlags and 0x28L) != 0L) {
            // With no fragment the listener stays null, and the button's click listener is then
            // cleared below.
            if (fragment != null) {
                var listener2 = this.fragmentListeners
                if (listener2 == null) {
                    listener2 = BindingClickListener(12)
                    this.fragmentListeners = listener2
                }
                listener2.target = fragment
                listener = listener2
            }
        }

        if (dirtyFlags and 0x37L != 0L) {
            if (dirtyFlags and 0x33L != 0L) {
                val validData = viewModel?.inputMapped
                val textData = viewModel?.inputText
                // Slots 0 and 1 tie these LiveData objects to bits 0x1 and 0x2 through
                // onFieldChange; a null view model unregisters them.
                updateLiveDataRegistration(0, validData)
                updateLiveDataRegistration(1, textData)
                val validValue = validData?.value
                usernameText = textData?.value
                // safeUnbox turns a null value into false, so an unset validity counts as invalid.
                isValid = ViewDataBinding.safeUnbox(validValue)
                val tmpIsEmpty = TextUtils.isEmpty(usernameText)
                // 0x200 marks valid input and 0x100 invalid input; only 0x100 leads to the error
                // lookup below.
                dirtyFlags = if (isValid) dirtyFlags or 0x200L else dirtyFlags or 0x100L
                hasText = !tmpIsEmpty
                dirtyFlags = dirtyFlags or if (!tmpIsEmpty) 0x800L else 0x400L
            }
            if (dirtyFlags and 0x34L != 0L) {
                val loadingData = viewModel?.inputMediator
                updateLiveDataRegistration(2, loadingData)
                // A null view model or value reads as not submitting.
                isSubmitting = ViewDataBinding.safeUnbox(loadingData?.value)
            }
        }

        // The error text is only looked up while the input is not valid
        if (dirtyFlags and 0x100L != 0L) {
            var containsReserved = false
            if (usernameText != null) {
                val lowerCase = usernameText.lowercase(Locale.getDefault())
                // The text is lowercased first, so for example "MyVoteeUser1" becomes
                // "myvoteeuser1" and gets the reserved-word message.
                containsReserved = lowerCase.contains("voteeuser", false)
            }
            dirtyFlags = dirtyFlags or if (containsReserved) 0x80L else 0x40L
            usernameError = usernameLayout.resources.getString(
                if (containsReserved) R.string.username_contains_system else R.string.username_restrictions
            )
        }

        val validityFlags = dirtyFlags and 0x33L
        // Example: the text "bob" with valid true enables the button; empty text keeps it disabled
        // even when valid, and valid input also clears the error.
        if (validityFlags != 0L && hasText) {
            boolValue = isValid
        }
        if (validityFlags == 0L || isValid) {
            usernameError = null
        }
        if (validityFlags != 0L) {
            submitButton.isEnabled = boolValue
            usernameLayout.error = usernameError
        }
        if (dirtyFlags and 0x28L != 0L) {
            submitButton.setOnClickListener(listener)
        }
        if (dirtyFlags and 0x34L != 0L) {
            ViewAdapters.setBusy(submitButton, isSubmitting)
            progressBar.isEnabled = isSubmitting
        }
        if (dirtyFlags and 0x32L != 0L) {
            // Rewritten only for text, view model or full-bind changes; a validity-only change
            // leaves the field alone.
            TextViewBindingAdapter.setText(usernameInput, usernameText)
        }
        // 0x20 is only set by invalidateAll(), so these are attached on a full bind
        if (dirtyFlags and 0x20L != 0L) {
            // textWatcher goes in the inverse-binding slot, so it is notified when the user edits
            // the field.
            TextViewBindingAdapter.setTextWatcher(usernameInput, null, null, null, this.textWatcher)
            toolbar.setNavigationOnClickListener(this.navigateUpListener)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // True while any bit is pending, including right after construction.
            return mDirtyFlags != 0L
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing: 0x20 is in every mask that executeBindings tests, so this
            // one bit covers any bits that were pending.
            mDirtyFlags = 0x20L
        }
        super.requestRebind()
    }

    override fun onFieldChange(
        localFieldId: Int,
        obj: Any?,
        fieldId: Int
    ): Boolean {
        // Local ids match the slots given to updateLiveDataRegistration: 0 is inputMapped, 1 is
        // inputText, 2 is inputMediator; other ids are ignored.
        val mask = when (localFieldId) {
            0 -> 0x1L
            1 -> 0x2L
            2 -> 0x4L
            else -> return false
        }
        // Only fieldId 0 marks the slot dirty; returning true lets the base schedule the rebind.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or mask
            }
            return true
        }
        return false
    }

    override fun setVariable(variableId: Int, obj: Any?): Boolean {
        // Unknown ids return false, so the caller can tell that the variable is not part of this
        // layout.
        when (variableId) {
            10 -> setFragment(obj as RegisterUsernameFragment?)
            32 -> setViewModel(obj as InputTextViewModel?)
            else -> return false
        }
        return true
    }

}
