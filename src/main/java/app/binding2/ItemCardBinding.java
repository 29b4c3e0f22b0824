/*
 * Declares the abstract binding for a wallet record row and a static factory that inflates that
 * row's layout through DataBindingUtil, which returns the concrete binding registered for that
 * layout typed to this base class.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import com.obvadex.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import wallet.model.WalletRecordItem;

/**
 * Base for card rows: four views plus the WalletRecordItem that setItem binds into them. The 0 passed up
 * means no observable fields are tracked.
 */
public abstract class ItemCardBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    public final ImageView iconView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    /**
     * Last value passed to setItem; null until then, and subclasses read it when binding the four
     * views.
     */
    public WalletRecordItem item;

    public ItemCardBinding(DataBindingComponent bindingComponent, View root, ImageView iconView, TextView titleView, TextView subtitleView, TextView valueView) {
        super((Object) bindingComponent, root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }

    public abstract void setItem(WalletRecordItem item);

    public static ItemCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // With attachToRoot false the row is inflated using root only for layout parameters, as
        // with LayoutInflater, and the caller adds it itself, which is what list adapters need.
        return DataBindingUtil.inflate(inflater, R.layout.cell_wallet_record, root, attachToRoot);
    }
}
