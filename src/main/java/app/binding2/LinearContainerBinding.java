/*
 * Abstract binding that exposes a single LinearLayout container and registers no local observable
 * fields.
 */
package app.binding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class LinearContainerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;

    /**
     * Stores the already-resolved container and passes the root straight to ViewDataBinding.
     */
    public LinearContainerBinding(DataBindingComponent component, View view, LinearLayout container) {
        super((Object) component, view, 0);
        this.container = container;
    }

    public static final int defaultId = 0;

}
