/*
 * Binds a HeaderViewHolder's header text. setItem sets bit 0x1 and invalidateAll sets bit 0x2,
 * each followed by a rebind request. executeBindings then picks one of the adapter's headers from
 * the holder's position and writes it to nameText; a null item writes null text.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.wallet.BankInfoAdapter;
import app.wallet.HeaderViewHolder;

import java.util.List;

public final class ListItemTextBindingImpl extends ListItemTextBinding {

    /**
     * Zero by default, so there are no pending bindings until a setter or invalidateAll runs.
     */
    public long dirtyFlags;

    public ListItemTextBindingImpl(DataBindingComponent bindingComponent, View parent,
                                   TextView nameText, ConstraintLayout itemLayout) {
        super(bindingComponent, parent, nameText, itemLayout);
    }

    @Override
    public final void setItem(@Nullable HeaderViewHolder item) {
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
        HeaderViewHolder item;

        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        item = this.item;

        // Compute field values and variables
        String headerText = null;
        // The headers list needs at least two entries whenever the position can pass the item
        // count, because index 1 is read in that case.
        if ((flags & 0x3L) != 0L && item != null) {
            BankInfoAdapter adapter = item.adapter;
            // headers
            List headers = adapter.headers;

            // the second header is used once the position is past the item list
            int position = item.getBindingAdapterPosition();
            List items = adapter.items;
            // For example, with 3 items, position 4 reads header 1 and positions 0 to 3 read
            // header 0. A null items list counts as size 0, so every position above 0 reads header
            // 1.
            headerText = (String) headers.get(position > (items == null ? 0 : items.size()) ? 1 : 0);
        }

        // Set component view
        if ((flags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(this.nameText, headerText);
        }

    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        var variableSet = false;
        // Variable id 29 is the item; anything else returns false.
        if (29 == variableId) {
            variableSet = true;
            this.setItem((HeaderViewHolder) value);
        }
        return variableSet;
    }
}
