/*
 * Shows a drawable resource id in the image view. setImageResId stores the id, sets dirty bit 1
 * and requests a rebind, while invalidateAll sets bit 2. executeBindings applies the id whenever
 * either bit is set.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ImageResourceBindingImpl extends ImageResourceBinding {
   /**
    * Bit 1 means the resource id changed; bit 2 means a full refresh.
    */
   public long dirtyFlags;

   public ImageResourceBindingImpl(DataBindingComponent component, View view, ImageView imageView) {
      super(component, view, imageView);
   }

   @Override
   public final void setImageResId(Integer imageResId) {
      this.imageResId = imageResId;
      synchronized (this) {
         this.dirtyFlags |= 1L;
      }
      notifyPropertyChanged(12);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      Integer imageResId = this.imageResId;
      // Flags of 1 or 2 give a non-zero mask and the image is set; flags of 0 skip it.
      long changed = flags & 3L;
      // safeUnbox turns a null Integer into 0, so a null id reaches setImageResource as 0 instead
      // of throwing.
      int resource = changed != 0L ? ViewDataBinding.safeUnbox(imageResId) : 0;
      if (changed != 0L) {
         this.imageView.setImageResource(resource);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 2 alone passes the mask of 3 in executeBindings.
         this.dirtyFlags = 2L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled;
      if (12 == variableId) {
         this.setImageResId((Integer) variable);
         handled = true;
      } else {
         // Only id 12 belongs to this binding. A non-Integer value for that id throws
         // ClassCastException at the cast.
         handled = false;
      }
      return handled;
   }
}
