/*
 * A second concrete RecyclerLayoutBinding with no variables. invalidateAll marks a single dirty
 * bit and requests a rebind, and executeBindings clears that bit without changing the container or
 * the list. hasPendingBindings reads the bit under the same lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerListBindingImpl extends RecyclerLayoutBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      // Maps the same five view ids as RecyclerListAltBindingImpl to slots 1 to 5.
      VIEW_IDS.put(2131362579, 1);
      VIEW_IDS.put(2131362523, 2);
      VIEW_IDS.put(2131362303, 3);
      VIEW_IDS.put(2131362782, 4);
      VIEW_IDS.put(2131362119, 5);
   }

   public RecyclerListBindingImpl(DataBindingComponent component, View view, ConstraintLayout container, RecyclerView recyclerView) {
      super(component, view, container, recyclerView);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // There is no expression to apply, so clearing the flag completes the pass.
         this.dirtyFlags = 0L;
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
         // Bit 1 is the only bit this binding uses.
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Returns true for every id without keeping the value.
      return true;
   }
}
