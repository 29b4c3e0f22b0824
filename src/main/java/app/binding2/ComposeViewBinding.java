/*
 * Abstract binding base that exposes one ComposeView to subclasses; the 0 passed to
 * ViewDataBinding means it observes no fields.
 */
package app.binding2;

import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ComposeViewBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public ComposeViewBinding(DataBindingComponent bindingComponent, View root, ComposeView composeView) {
        super((Object) bindingComponent, root, 0);
        this.composeView = composeView;
    }
}
