/*
 * Concrete binding for the home navigation layout. It has no variables, so its only state is a
 * one-bit dirty flag. invalidateAll sets the flag and requests a rebind, executeBindings clears it
 * without changing any view, and hasPendingBindings reports whether it is set.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obvadex.ui.common.pinterestview.PinterestView;

public final class HomeNavBindingImpl extends HomeNavBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      // Three view ids map to slot indexes 1 to 3.
      VIEW_IDS.put(2131362601, 1);
      VIEW_IDS.put(2131361970, 2);
      VIEW_IDS.put(2131362327, 3);
   }

   public HomeNavBindingImpl(DataBindingComponent component, View view, BottomNavigationView bottomNav, PinterestView pinterestView, ConstraintLayout rootLayout) {
      super(component, view, bottomNav, pinterestView, rootLayout);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // Clearing under the lock keeps hasPendingBindings consistent with a concurrent
         // invalidateAll.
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
      // Returns true for any id; no variable is stored.
      return true;
   }
}
