/*
 * Holds a toolbar and a title string for one layout; the abstract setTitle is the way a title is
 * supplied to a concrete binding.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarTitleBinding extends ViewDataBinding {
    public String title;
    public final Toolbar toolbar;

    public ToolbarTitleBinding(DataBindingComponent component, View view, Toolbar toolbar2) {
        super((Object) component, view, 0);
        this.toolbar = toolbar2;
    }

    public abstract void setTitle(String str);
}
