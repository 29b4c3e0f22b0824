/*
 * Binding for a card layout with no variables; it hands its card and one view to
 * CardDividerBinding. The dirty flag only marks a requested refresh. invalidateAll sets bit 1 and
 * asks for a rebind, and executeBindings clears the bit without touching any view.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

public final class CardSmallBinding extends CardDividerBinding {
   /**
    * Maps four view ids to slot indexes 1 to 4.
    */
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      VIEW_IDS.put(2131362639, 1);
      VIEW_IDS.put(2131362077, 2);
      VIEW_IDS.put(2131362310, 3);
      VIEW_IDS.put(2131362089, 4);
   }

   public CardSmallBinding(DataBindingComponent component, View view, MaterialCardView card, View view1) {
      super(component, view, card, view1);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // True only between invalidateAll and the next executeBindings.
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
      // No observed fields exist, so this never asks for a rebind.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Any variable id is accepted without being stored.
      return true;
   }
}
