/*
 * Abstract binding for a layout with one image view whose picture comes from the nullable
 * imageResId variable; subclasses implement the setter that schedules the rebind.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ImageResourceBinding extends ViewDataBinding {
   public static final int NO_ID;
   public Integer imageResId;
   public final ImageView imageView;

   static {
      NO_ID = 0;
   }

   public ImageResourceBinding(DataBindingComponent component, View view, ImageView imageView) {
      // No observable fields are tracked, hence the 0.
      super((Object) component, view, 0);
      this.imageView = imageView;
   }

   public abstract void setImageResId(Integer imageResId);
}
