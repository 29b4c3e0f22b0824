/*
 * Holds direct references to a card's root ConstraintLayout, its icon and two text views so
 * callers reach them without lookups; it declares no bindable variables and passes zero observable
 * slots to ViewDataBinding.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class CardContentBinding extends ViewDataBinding {
  public static final int NONE = 0;

  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public CardContentBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout root, ImageView icon, TextView titleText, TextView subtitleText) {
    super((Object) _bindingComponent, _root, 0);
    this.root = root;
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }
}
