/*
 * Abstract binding for a header row that shows a name text inside a ConstraintLayout, bound to a
 * HeaderViewHolder. The static inflate creates it from the cell_wallet_setting_header layout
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.wallet.HeaderViewHolder;

public abstract class ListItemTextBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final ConstraintLayout itemLayout;

    @Bindable
    public HeaderViewHolder item;

    public ListItemTextBinding(DataBindingComponent component, View view,
                                  TextView nameText, ConstraintLayout itemLayout) {
        // Passes zero, so no local observable fields are registered.
        super((Object) component, view, 0);

        this.nameText = nameText;
        this.itemLayout = itemLayout;

    }

    /**
     * Implementations store the item, notify property observers and schedule a rebind.
     */
    public abstract void setItem(@Nullable HeaderViewHolder item);


    public static final int defaultId = 0;

    public static ListItemTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Fails with a ClassCastException if the inflated layout's generated binding is not this
        // type.
        return DataBindingUtil.inflate(inflater, R.layout.cell_wallet_setting_header, root, attachToRoot);
    }
}
