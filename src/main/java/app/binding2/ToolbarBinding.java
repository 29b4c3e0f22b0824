/*
 * Holds a single Toolbar for direct access; it declares no bindable variables and reserves no
 * observable slots.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  public ToolbarBinding(DataBindingComponent _bindingComponent, View _root, Toolbar toolbar) {
    super((Object) _bindingComponent, _root, 0);
    this.toolbar = toolbar;
  }
}
