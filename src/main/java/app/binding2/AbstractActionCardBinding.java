/*
 * Abstract data-binding class for a card layout with an icon, title and subtitle texts and a
 * positive and a negative button, all passed in by a subclass constructor and kept as final
 * fields. The bound VoteViewModel sits in mViewModel and arrives through setViewModel, which
 * subclasses implement.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.VoteViewModel;

public abstract class AbstractActionCardBinding extends ViewDataBinding {
    public VoteViewModel mViewModel;
    public final ImageView icon;
    public final TextView titleText;
    public final Button positiveButton;
    public final Button negativeButton;
    public final TextView subtitleText;

    public AbstractActionCardBinding(DataBindingComponent bindingComponent, View root, ImageView icon, TextView titleText, Button positiveButton, Button negativeButton, TextView subtitleText) {
        // The third argument is the count of observable local fields: seven here, which
        // ActionCardBinding's onFieldChange handles as slots 0 to 6.
        super((Object) bindingComponent, root, 7);
        this.icon = icon;
        this.titleText = titleText;
        this.positiveButton = positiveButton;
        this.negativeButton = negativeButton;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(VoteViewModel ViewModel);
}
