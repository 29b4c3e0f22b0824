/*
 * Declares a label-and-separator field binding. Its string value is stored here and pushed into
 * the label by a subclass's setValue and rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class TextFieldBinding extends ViewDataBinding {

    public static final int NO_FLAGS;

    static {
        NO_FLAGS = 0;
    }

    /**
     * Set by setValue and read by the subclass's executeBindings.
     */
    public String value;
    @NonNull
    public final View separator;
    @NonNull
    public final TextView label;

    public TextFieldBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root,
        @NonNull View separator
        , @NonNull TextView label
    ) {
        super((Object) bindingComponent, root, 0);
        this.separator = separator;
        this.label = label;
    }

    public abstract void setValue(@Nullable String value);
}
