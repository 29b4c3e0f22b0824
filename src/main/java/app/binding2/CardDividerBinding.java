/*
 * Holds a card view and a divider view for one layout, with no bindable variables, and offers an
 * inflate helper that builds the binding from the coupon placeholder layout.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.obvadex.R;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardDividerBinding extends ViewDataBinding {
    public static final int NONE;
    public final MaterialCardView cardView;
    public final View divider;

    static {
        NONE = 0;
    }

    /**
     * The trailing 0 tells ViewDataBinding that this layout has no observable fields to track.
     */
    public CardDividerBinding(DataBindingComponent component, View view, MaterialCardView materialCardView, View view2) {
        super((Object) component, view, 0);
        this.cardView = materialCardView;
        this.divider = view2;
    }

    public static CardDividerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil.inflate infers its return type, so the binding created for this layout
        // must be this class or a subclass, or the assignment fails at runtime.
        return DataBindingUtil.inflate(inflater, R.layout.cell_coupon_placeholder, root, attachToRoot);
    }
}
