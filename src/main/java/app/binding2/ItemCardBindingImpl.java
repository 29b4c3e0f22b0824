/*
 * Fills a wallet record row from a WalletRecordItem: icon from its icon URL, title from its
 * message, subtitle from its date string and value from its amount, colored by whether the record
 * is an earning. setItem marks the item dirty and requests a rebind, and executeBindings refreshes
 * all four views together on the next pass.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import wallet.model.WalletRecordItem;
import app.coupon.WalletRecordViewHolder;
import app.util.CommonUtils;

public final class ItemCardBindingImpl extends ItemCardBinding {

    /**
     * Bit 0x1 marks a new item and 0x4 a full invalidation; accessed only under this object's
     * lock.
     */
    public long dirtyFlags;

    public ItemCardBindingImpl(DataBindingComponent component, View rootView, ImageView iconView, TextView titleView, TextView subtitleView, TextView valueView) {
        super(component, rootView, iconView, titleView, subtitleView, valueView);
    }

    @Override
    public void setItem(WalletRecordItem item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags = this.dirtyFlags | 0x1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        final WalletRecordItem item = this.item;
        boolean accentColor = false;
        String value = null;
        String imageUrl = null;
        String subtitle = null;
        String title = null;
        int valueTextColor = 0;

        // Mask 0x5 is either bit. A null item leaves every string null and accentColor false, so
        // the texts are cleared and the value takes the non-earning color.
        if((dirtyFlags & 0x5L) != 0) {
            if(item != null) {

                accentColor = item.getEarn();
                value = item.getAmount();
                imageUrl = item.getIcon();
                subtitle = item.getDateString();
                title = item.getMessage();
            }

            if((dirtyFlags & 0x5L) != 0) {
                dirtyFlags = dirtyFlags | (accentColor ? 0x10L : 0x8L);
            }

            // Example: an item whose getEarn() is true picks the first color resource, otherwise
            // the second; the color is resolved against the value view's context.
            valueTextColor = ViewDataBinding.getColorFromResource(this.valueView, accentColor ? 2131099688 : 2131099691);
        }

        if((dirtyFlags & 0x5L) != 0) {
            // Runs under the same mask as above, so the icon, texts and color always change
            // together from one item.
            CommonUtils.loadImageOrResource(this.iconView, imageUrl, true, null);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.valueView, value);
            this.valueView.setTextColor(valueTextColor);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return  dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // A full invalidation needs only 0x4, since every check in executeBindings uses mask
            // 0x5.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean valid = true;

        // Id 16 matches the id setItem passes to notifyPropertyChanged; an unknown id returns
        // false, and a value of the wrong type throws ClassCastException.
        if(16 == variableId) {
            setItem((WalletRecordItem) variable);
        }
        else if(29 == variableId) {
            WalletRecordViewHolder actionHolder = (WalletRecordViewHolder) variable;
        }
        else {
            valid = false;
        }

        return valid;
    }
}
