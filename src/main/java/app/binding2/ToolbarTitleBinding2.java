/*
 * Binds the title variable to the toolbar inherited from ToolbarTitleBinding. setTitle stores the
 * title, sets dirty bit 1 and requests a rebind, while invalidateAll sets bit 2. executeBindings
 * copies the title onto the toolbar when either bit is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;

public final class ToolbarTitleBinding2 extends ToolbarTitleBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      // One view id maps to slot 2.
      VIEW_IDS.put(2131362337, 2);
   }

   public ToolbarTitleBinding2(DataBindingComponent component, View view, Toolbar toolbar) {
      super(component, view, toolbar);
   }

   @Override
   public final void setTitle(String title) {
      this.title = title;
      synchronized (this) {
         // The bit is written after the title field, so the pass that sees this bit reads the new
         // title.
         this.dirtyFlags |= 1L;
      }
      // 24 is the id that setVariable routes to this setter.
      notifyPropertyChanged(24);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      String title = this.title;
      // For example, flags of 1 after setTitle or 2 after invalidateAll pass the mask, and flags
      // of 0 skip the call. A null title is passed straight to the toolbar.
      if ((flags & 3L) != 0L) {
         this.toolbar.setTitle(title);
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
         // This replaces any pending bits; bit 2 alone already passes the mask of 3.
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
      if (24 == variableId) {
         this.setTitle((String) variable);
         handled = true;
      } else {
         // Ids other than 24 are declined with false.
         handled = false;
      }
      return handled;
   }
}
