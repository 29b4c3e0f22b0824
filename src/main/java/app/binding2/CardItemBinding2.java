/*
 * Binding for a card layout that declares no variables. It passes its card and five views to
 * CardSectionsBinding and binds nothing itself. Its dirty flag only records that a rebind was
 * requested: invalidateAll sets it and executeBindings clears it, so hasPendingBindings is true
 * only between those two calls.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

public final class CardItemBinding2 extends CardSectionsBinding {
   /**
    * Maps each listed view id to a slot index; there are eight entries, slots 1 to 8.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      VIEW_IDS.put(2131362639, 1);
      VIEW_IDS.put(2131362077, 2);
      VIEW_IDS.put(2131362310, 3);
      VIEW_IDS.put(2131362734, 4);
      VIEW_IDS.put(2131362735, 5);
      VIEW_IDS.put(2131362736, 6);
      VIEW_IDS.put(2131362737, 7);
      VIEW_IDS.put(2131362119, 8);
   }

   public CardItemBinding2(DataBindingComponent component, View view, MaterialCardView card, View view1, View view2, View view3, View view4, View view5) {
      super(component, view, card, view1, view2, view3, view4, view5);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // There are no expressions to evaluate, so clearing the flag is the whole pass.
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
         // The single bit 1 stands for a requested refresh.
         this.dirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Nothing is observed, so no field change leads to a rebind.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Every variable id is reported as handled, although nothing is stored.
      return true;
   }
}
