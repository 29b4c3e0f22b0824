/*
 * Binds a wallet record and a presenter to the coupon cell. The setters store their value, set a
 * dirty bit and request a rebind; executeBindings later reads and clears the bits and updates only
 * the views they affect. The record picks the coupon image, the icon and the overlay alpha, and
 * the presenter becomes the click target of the layout.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util.CommonUtils;
import com.google.android.material.card.MaterialCardView;
import com.obvadex.R;
import com.obvadex.ui.wallet.item.CouponItem;
import wallet.model.WalletRecordItem;
import app.coupon.WalletRecordViewHolder;

public final class CouponItemBinding extends CouponCardBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Created on the first rebind that has a presenter and reused afterwards; only its target is
     * swapped.
     */
    public BindingClickListener clickHandler;
    /**
     * Pending-change bits: 1 coupon, 2 presenter, 4 everything. Read and written only under this
     * object's lock.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.dimOverlay, 5);
    }

    public CouponItemBinding(DataBindingComponent bindingComponent, View root, MaterialCardView cardView, ConstraintLayout layout, ImageView couponImage, View dimOverlay, ImageView iconImage) {
        super(bindingComponent, root, cardView, layout, couponImage, dimOverlay, iconImage);
    }

    @Override
    public final void setCoupon(WalletRecordItem cardData) {
        this.coupon = cardData;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public final void setPresenter(WalletRecordViewHolder walletRecordViewHolder) {
        this.presenter = walletRecordViewHolder;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        // Copies and clears the flags under the lock, so a setter called while views are being
        // updated sets fresh bits and triggers another pass instead of being lost.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        WalletRecordItem cardData = this.coupon;
        WalletRecordViewHolder walletRecordViewHolder = this.presenter;
        // Mask 5 is the coupon bit plus the invalidate-all bit; mask 6 below is the presenter bit
        // plus invalidate-all.
        long couponDirty = dirtyFlags2 & 5;
        float f = 0.0f;
        String iconUrl;
        String image;
        if (couponDirty != 0) {
            CouponItem item;
            if (cardData != null) {
                iconUrl = cardData.getIcon();
                item = cardData.getCoupon();
            } else {
                item = null;
                iconUrl = null;
            }
            boolean isEnable;
            // A null record, or a record without a coupon, leaves both URLs null and isEnable
            // false, so the overlay gets 0.75 as if disabled. Example: an enabled coupon keeps f
            // at 0, making the overlay fully transparent.
            if (item != null) {
                image = item.getImage();
                isEnable = item.getEnabled();
            } else {
                isEnable = false;
                image = null;
            }
            if (couponDirty != 0) {
                dirtyFlags2 |= isEnable ? 16 : 8;
            }
            // disabled coupons are dimmed by the overlay
            if (!isEnable) {
                f = 0.75f;
            }
        } else {
            iconUrl = null;
            image = null;
        }
        long presenterDirty = 6 & dirtyFlags2;
        BindingClickListener bindingClickListener;
        if (presenterDirty != 0 && walletRecordViewHolder != null) {
            bindingClickListener = this.clickHandler;
            if (bindingClickListener == null) {
                bindingClickListener = new BindingClickListener(0);
                this.clickHandler = bindingClickListener;
            }
            bindingClickListener.target = walletRecordViewHolder;
        } else {
            // With no presenter the listener is null, so the setOnClickListener call below removes
            // any earlier click handler from the layout.
            bindingClickListener = null;
        }
        if (presenterDirty != 0) {
            this.layout.setOnClickListener(bindingClickListener);
        }
        if ((dirtyFlags2 & 5) != 0) {
            // Both images and the overlay alpha are refreshed together; the icon gets a fixed
            // drawable resource passed alongside its URL.
            CommonUtils.loadImageOrResource(this.couponImage, image, false, null);
            ImageView iconView = this.iconImage;
            CommonUtils.setCircularImage(iconView, iconUrl, AppCompatResources.getDrawable(iconView.getContext(), 2131230953));
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.dimOverlay.setAlpha(f);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing: bit 4 alone is enough, because every view update tests a
            // mask that includes it.
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Id 16 routes to the coupon and 29 to the presenter; any other id returns false, telling
        // the caller the variable is not part of this layout.
        if (16 == variableId) {
            setCoupon((WalletRecordItem) variable);
        } else if (29 != variableId) {
            return false;
        } else {
            setPresenter((WalletRecordViewHolder) variable);
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }
}
