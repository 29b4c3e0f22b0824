/*
 * Abstract binding for a selectable row with a selection view and a label, bound to a
 * FooterViewHolder item. The static inflate creates it from the cell_wallet_setting_others layout
 * through DataBindingUtil.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.obvadex.R;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.wallet.FooterViewHolder;

public abstract class ItemSelectableBinding extends ViewDataBinding {
    @NonNull
    public final View selectionView;
    @NonNull
    public final TextView labelText;

    @Bindable
    public FooterViewHolder item;

    public ItemSelectableBinding(DataBindingComponent component, View root,
                                    View selectionView, TextView labelText) {
        super((Object) component, root, 0);

        this.selectionView = selectionView;
        this.labelText = labelText;

    }

    /**
     * Implementations store the item and schedule a rebind.
     */
    public abstract void setItem(@Nullable FooterViewHolder item);

    public static final int defaultId = 0;

    public static ItemSelectableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result is cast to this type, so a layout whose generated binding is not an
        // ItemSelectableBinding fails with a ClassCastException.
        return DataBindingUtil.inflate(inflater, R.layout.cell_wallet_setting_others, root, attachToRoot);
    }
}
