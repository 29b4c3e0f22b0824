/*
 * Binds one bank-account row. The inherited bankInfo supplies the title, the account text and
 * whether the bank name is shown, and the inherited viewModel becomes the row's click target.
 * setBankInfo sets dirty bit 0x1, setViewModel sets 0x2 and invalidateAll sets 0x4, each followed
 * by a rebind request. executeBindings takes and clears the bits, then recomputes only the groups
 * whose mask intersects them: 0x5 for bankInfo, 0x6 for viewModel.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.wallet.BankInfoHandler;
import com.obvadex.ui.wallet.item.UserBankInfo;

public final class BankInfoItemBinding extends UserBankInfoBinding {
    /**
     * Maps view ids that carry no binding tag to slots 4 to 6 of the mapped bindings array.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Created once with code 4 and then reused; its target follows the current viewModel.
     */
    public BindingClickListener clickHandler;

    static {
        viewIndexes.put(2131361951, 4);
        viewIndexes.put(2131362665, 5);
        viewIndexes.put(2131362025, 6);
    }

    /**
     * Starts with every bit set; the constructor then replaces the value with 0x4 through
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    public BankInfoItemBinding(@NonNull View parent, @Nullable DataBindingComponent bindingComponent) {
        // There are seven slots: 0 to 3 come from the layout's binding tags and 4 to 6 from
        // viewIndexes.
        this(parent, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, parent,
                7, null, viewIndexes));
    }

    private BankInfoItemBinding(View parent, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, parent, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[1]);
        // Clears the binding tags left by the layout, links the root view to this binding through
        // setRootTag, and lets invalidateAll schedule the first full bind.
        this.bankNameView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.accountNumberView.setTag(null);
        this.holderNameView.setTag(null);
        this.setRootTag(parent);
        this.invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        var handled = true;
        // Id 13 goes to setBankInfo and id 29 to setViewModel; any other id returns false and sets
        // nothing.
        if (13 == variableId) {
            this.setBankInfo((UserBankInfo) value);
        } else {
            if (29 != variableId) {
                handled = false;
            }

            if (handled) {
                this.setViewModel((BankInfoHandler) value);
            }
        }

        return handled;
    }

    @Override
    public final void setBankInfo(UserBankInfo bankInfo) {
        this.bankInfo = bankInfo;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(@Nullable BankInfoHandler viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        UserBankInfo bankInfo = this.bankInfo;
        BankInfoHandler viewModel = this.viewModel;
        String bankInfoAccount = null;
        boolean hasAccount = false;
        int bankNameVisibility = 0;
        String bankInfoTitle = null;

        // Compute field values and variables
        if ((flags & 0x5L) != 0L) {
            // Stays false for a null bankInfo, which hides the bank name and leaves the title
            // null.
            boolean bankInfoFirst = false;

            if (bankInfo != null) {
                bankInfoTitle = bankInfo.getTitle();
                bankInfoFirst = bankInfo.isFirst();
                bankInfoAccount = bankInfo.getAccount();
            }

            // Calculate flags
            if ((flags & 0x5L) != 0L) {
                if (bankInfoFirst) {
                    flags |= 0x10L;
                } else {
                    flags |= 0x8L;
                }
            }

            // Only the first entry shows the bank name
            if (bankInfoFirst) {
                bankNameVisibility = View.VISIBLE;
            } else {
                bankNameVisibility = View.GONE;
            }

            // A non-null account, even an empty string, counts as present. For example, account
            // "1234" becomes the format argument of the first string resource, while null selects
            // the second, no-account string.
            hasAccount = bankInfoAccount != null;
            if ((flags & 0x5L) != 0L) {
                if (hasAccount) {
                    flags |= 0x40L;
                } else {
                    flags |= 0x20L;
                }
            }
        }

        BindingClickListener clickListener = null;
        // With a null viewModel the listener stays null, so the row's click handler is cleared
        // whenever bit 0x2 or 0x4 is set.
        if ((flags & 0x6L) != 0L && viewModel != null) {
            clickListener = this.clickHandler;
            if (clickListener == null) {
                clickListener = new BindingClickListener(4);
                this.clickHandler = clickListener;
            }
            clickListener.target = viewModel;
        }

        String accountText = null;
        if ((flags & 0x40L) != 0L) {
            // Reached only when bit 0x40 was set above, meaning bankInfo changed or everything was
            // invalidated, and the account is non-null.
            accountText = accountNumberView.getResources().getString(2132017975, bankInfoAccount);
        }
        if ((flags & 0x5L) != 0L) {
            if (!hasAccount) {
                accountText = accountNumberView.getResources().getString(2132017977);
            }
        } else {
            // With neither bit 0x1 nor 0x4 set, the text views below are not touched, so this
            // value is never written.
            accountText = null;
        }

        // Set component view
        if ((flags & 0x5L) != 0L) {
            this.bankNameView.setVisibility(bankNameVisibility);
            // Set text for account number
            TextViewBindingAdapter.setText(this.accountNumberView, accountText);
            // set text for title
            TextViewBindingAdapter.setText(this.holderNameView, bankInfoTitle);
        }

        // Set click listener
        if ((flags & 0x6L) != 0L) {
            this.rootLayout.setOnClickListener(clickListener);
        }

    }
}
