/*
 * Binds the statistics layout, a tab bar and a view pager, which has no bound expressions.
 * executeBindings only clears the pending flags, and the fragment variable is accepted without
 * being stored. invalidateAll still sets bit 2 and requests a rebind, so hasPendingBindings
 * reports work until that pass runs.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvadex.R;
import com.obvadex.ui.main.explore.StatisticsFragment;

public final class StatisticsTabBinding extends TabPagerBinding {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Links the app bar and tab layout view ids to binding slots 1 and 2.
        viewIdMap.put(R.id.statistics_appbar_layout, 1);
        viewIdMap.put(R.id.tab_layout, 2);
    }

    public StatisticsTabBinding(DataBindingComponent bindingComponent, View root, TabLayout tabLayout, ViewPager2 viewPager) {
        super(bindingComponent, root, tabLayout, viewPager);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is all a rebind does, since no view depends on a variable.
            this.dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Any id other than 10 returns false, telling the caller this layout does not have that
        // variable.
        if (10 != variableId) {
            return false;
        }
        // the fragment variable is accepted but nothing in this layout is bound to it
        StatisticsFragment fragment = (StatisticsFragment) variable;
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }
}
