/*
 * Declares the more-action dialog binding. It holds the title view and a fragment variable, and
 * leaves setFragment to a subclass that stores the fragment and schedules a rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ui.dialogFragment.MoreActionDialogFragment;

public abstract class MoreActionDialogBinding extends ViewDataBinding {

    public MoreActionDialogFragment fragment;
    @NonNull
    public final TextView titleView;

    public MoreActionDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
        @NonNull TextView titleView
    ) {
        // The 0 tells ViewDataBinding that no observable local fields are tracked.
        super((Object) bindingComponent, root, 0);
        this.titleView = titleView;
    }

    public abstract void setFragment(@Nullable MoreActionDialogFragment fragment);
}
