/*
 * Concrete binding for a screen with an action button, four text views, a TabLayout and a
 * ViewPager2, all passed up to StatisticsBinding. It binds no variables, so executeBindings only
 * clears the pending flag and setVariable accepts any id.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabLayoutBinding extends StatisticsBinding {

    /**
     * Static table from view ids to binding slots 1 to 7, filled once when the class loads.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();

    public long dirtyFlags;

    static {
        viewIdMap.put(2131362782, 1);
        viewIdMap.put(2131362395, 2);
        viewIdMap.put(2131362457, 3);
        viewIdMap.put(2131362456, 4);
        viewIdMap.put(2131362713, 5);
        viewIdMap.put(2131362848, 6);
        viewIdMap.put(2131361984, 7);
    }

    public TabLayoutBinding(DataBindingComponent component, View rootView, Button actionButton, TextView titleText, TextView subtitleText, TextView countText, TabLayout tabLayout, TextView emptyText, ViewPager2 viewPager) {
        super(component, rootView, actionButton, titleText, subtitleText, countText, tabLayout, emptyText, viewPager);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return  dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // One bit is enough because nothing is bound; it only keeps hasPendingBindings true
            // until the next executeBindings.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
