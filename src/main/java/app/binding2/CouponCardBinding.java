/*
 * Describes the coupon cell: the card, its constraint layout, coupon and icon images and a dim
 * overlay, plus two bindable variables, the wallet record and the presenter. A concrete binding
 * implements the two setters. The inflate helper builds one from the coupon cell layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.obvadex.R;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import wallet.model.WalletRecordItem;
import app.coupon.WalletRecordViewHolder;

public abstract class CouponCardBinding extends ViewDataBinding {
    public static final int NONE;
    public final ImageView couponImage;
    public final MaterialCardView cardView;
    public final View dimOverlay;
    public final ImageView iconImage;

    /**
     * Written by setCoupon and read on the next rebind to choose the images and the overlay alpha.
     */
    public WalletRecordItem coupon;

    public final ConstraintLayout layout;

    /**
     * Written by setPresenter; a concrete binding may use it as the click target of the layout.
     */
    public WalletRecordViewHolder presenter;

    static {
        NONE = 0;
    }

    public CouponCardBinding(DataBindingComponent component, View view, MaterialCardView materialCardView, ConstraintLayout constraintLayout, ImageView imageView, View view2, ImageView imageView2) {
        super((Object) component, view, 0);
        this.cardView = materialCardView;
        this.layout = constraintLayout;
        this.couponImage = imageView;
        this.dimOverlay = view2;
        this.iconImage = imageView2;
    }

    public abstract void setCoupon(WalletRecordItem cardData);

    public abstract void setPresenter(WalletRecordViewHolder walletRecordViewHolder);

    /**
     * Returns the binding of the inflated coupon cell; with attachToRoot false the caller adds the
     * root view to a parent itself.
     */
    public static CouponCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cell_coupon, root, attachToRoot);
    }
}
