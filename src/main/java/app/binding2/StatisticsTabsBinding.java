/*
 * Binding for a tab layout paired with a ViewPager2, both passed to TabPagerBinding. It accepts a
 * StatisticsFragment under variable id 10 but binds nothing with it, so executeBindings only
 * clears the dirty flag that invalidateAll sets to 2. hasPendingBindings is true only between
 * those two calls.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvadex.ui.main.explore.StatisticsFragment;

public final class StatisticsTabsBinding extends TabPagerBinding {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   public long dirtyFlags;

   static {
      // Two view ids map to slots 1 and 2.
      VIEW_IDS.put(2131362713, 1);
      VIEW_IDS.put(2131362848, 2);
   }

   public StatisticsTabsBinding(DataBindingComponent component, View view, TabLayout tabLayout, ViewPager2 viewPager) {
      super(component, view, tabLayout, viewPager);
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         // No expression reads the fragment, so there is nothing to apply.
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
         // Bit 2 is the full-refresh bit; no bit is kept for the fragment, because accepting it
         // schedules nothing.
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
      if (10 == variableId) {
         // The fragment variable is accepted but not bound to any view; only its type is checked.
         StatisticsFragment fragment = (StatisticsFragment) variable;
         handled = true;
      } else {
         // Any other id returns false.
         handled = false;
      }
      return handled;
   }
}
