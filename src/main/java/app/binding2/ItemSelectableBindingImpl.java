/*
 * Binds a FooterViewHolder to a row. The item becomes the click target, supplies the label text
 * and decides whether the selection view is shown. setItem sets bit 0x1 and invalidateAll sets bit
 * 0x2, and executeBindings takes and clears the bits, rebinding everything when either is set. The
 * last footer in the adapter's footers list gets alpha 0; every other footer, and a null item,
 * gets alpha 1.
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

import app.wallet.BankInfoAdapter;
import app.wallet.FooterViewHolder;

import java.util.List;

public final class ItemSelectableBindingImpl extends ItemSelectableBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Created once with code 5 and then reused; its target follows the current item.
     */
    public BindingClickListener clickHandler;

    public static final SparseIntArray viewIndexes = new SparseIntArray();

    static {
        viewIndexes.put(2131362303, 3);
    }

    /**
     * Starts with every bit set; the constructor then replaces the value with 2 through
     * invalidateAll.
     */
    public long dirtyFlags = -1;

    public ItemSelectableBindingImpl(@NonNull View parent, @Nullable DataBindingComponent bindingComponent) {
        // There are four slots: 0 to 2 come from binding tags and 3 from viewIndexes.
        this(parent, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, parent,
                4, null, viewIndexes));
    }

    private ItemSelectableBindingImpl(View parent, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, parent, (View) bindings[2], (TextView) bindings[1]);
        // Clears the binding tags and links the root view back to this binding before
        // invalidateAll schedules the first full bind.
        this.selectionView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.labelText.setTag(null);
        this.setRootTag(parent);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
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
        // Variable id 29 is the item; other ids return false.
        if (29 == variableId) {
            this.setItem((FooterViewHolder) value);
        } else
            handled = false;

        return handled;
    }

    @Override
    public final void setItem(FooterViewHolder item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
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
        FooterViewHolder item = this.item;

        // Holds 1 for the last footer until it is flipped below; the flipped value is what gets
        // written as alpha.
        int selectionViewAlpha = 0;
        BindingClickListener clickHandler = null;
        String labelText = null;

        // Compute field values and variables
        if ((flags & 0x3L) != 0L) {

            // item
            if (item != null) {
                BindingClickListener listener = this.clickHandler;
                if (listener == null) {
                    listener = new BindingClickListener(5);
                    this.clickHandler = listener;
                }
                clickHandler = listener;
                listener.target = item;

                // populate footer item label
                labelText = item.getLabel();

                int position = item.getFooterPosition();
                BankInfoAdapter adapter = item.adapter;
                List footers = adapter.footers;
                // The bounds checks guard the size comparison. For example, with three footers,
                // position 2 sets 1 here and ends at alpha 0 after the flip, while position 0 ends
                // at alpha 1.
                if (footers != null &&
                        position >= 0 &&
                        position < footers.size() &&
                        position == adapter.footers.size() - 1) {
                    selectionViewAlpha = 1;
                }
            }

            // Calculate flags
            if ((flags & 0x3L) != 0L) {
                if (selectionViewAlpha != 0) {
                    flags |= 0x8L;
                } else {
                    flags |= 0x4L;
                }
            }

            // the last footer hides the selection view
            selectionViewAlpha ^= 1;
        }

        // Set view component
        if ((flags & 0x3L) != 0L) {
            // View.setAlpha exists from API level 11, so builds targeting older levels skip it.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                // Set selection view's alpha to either zero or 1
                this.selectionView.setAlpha(selectionViewAlpha);
            }
            // A null item leaves the handler null, which clears the row's click listener.
            this.rootLayout.setOnClickListener(clickHandler);
            TextViewBindingAdapter.setText(this.labelText, labelText);
        }

    }

}
