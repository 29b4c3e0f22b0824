/*
 * Wraps one content view for a layout that binds no variables, passing zero observable slots to
 * ViewDataBinding and keeping the view for direct access.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBinding extends ViewDataBinding {
  @NonNull
  public final View contentView;

  public SingleViewBinding(DataBindingComponent _bindingComponent, View _root, View contentView) {
    super((Object) _bindingComponent, _root, 0);
    this.contentView = contentView;
  }
}
