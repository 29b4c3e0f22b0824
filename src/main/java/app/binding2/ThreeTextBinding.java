/*
 * Abstract binding base for a layout with three text views, exposed as title, subtitle and value
 * fields; the 0 passed to ViewDataBinding means no observable fields are tracked.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ThreeTextBinding extends ViewDataBinding {

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView valueView;

    public ThreeTextBinding(DataBindingComponent bindingComponent, View root, TextView titleView, TextView subtitleView, TextView valueView) {
        super((Object) bindingComponent, root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
    }
}
