/*
 * Abstract binding that exposes a ConstraintLayout root with its title and subtitle text views,
 * and declares no bindable variables.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintTextsBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * The views arrive already resolved, and the constructor only stores them.
     */
    public ConstraintTextsBinding(DataBindingComponent component, View view, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText) {
        // Passes zero, so no local observable fields are registered.
        super((Object) component, view, 0);
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;

    }

    public static final int defaultId = 0;
}
