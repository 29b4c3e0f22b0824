/*
 * Abstract data-binding holder for a layout with one Button. The static inflate hands the layout
 * resource to DataBindingUtil, which builds the generated subclass and returns it as this type.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
    public static final int NONE;
    public final Button button;

    static {
        NONE = 0;
    }

    public ButtonBinding(DataBindingComponent dataBindingComponent, View view, Button button) {
        super((Object) dataBindingComponent, view, 0);
        this.button = button;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root only supplies
     * layout parameters and may be null.
     */
    public static ButtonBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.obvadex.R.layout.cell_comment_load_more, root, attachToRoot);
    }
}
