/*
 * Abstract binding for the user cell layout. It exposes a checkable image button, an icon image
 * and a text view, and holds two string variables, primaryText and secondaryText, whose setters
 * subclasses implement. inflate creates a binding for that layout through DataBindingUtil.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.internal.CheckableImageButton;
import com.obvadex.R;

public abstract class PasswordFieldBinding extends ViewDataBinding {
   public static final int NO_ID;
   public String primaryText;
   public String secondaryText;
   public final CheckableImageButton toggleButton;
   public final ImageView iconImage;
   public final TextView textView;

   static {
      NO_ID = 0;
   }

   public PasswordFieldBinding(DataBindingComponent component, View view, CheckableImageButton toggleButton, ImageView iconImage, TextView textView) {
      // 0 observable fields are tracked.
      super((Object) component, view, 0);
      this.toggleButton = toggleButton;
      this.iconImage = iconImage;
      this.textView = textView;
   }

   public abstract void setPrimaryText(String primaryText);

   public abstract void setSecondaryText(String secondaryText);

   public static PasswordFieldBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
      // The result type is inferred from the return type, so the layout must be bound to a
      // subclass of this class or the assignment fails with ClassCastException.
      return DataBindingUtil.inflate(inflater, R.layout.cell_user, root, attachToRoot);
   }
}
