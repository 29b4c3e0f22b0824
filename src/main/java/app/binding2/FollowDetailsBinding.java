/*
 * Concrete TabsBinding with no bound expressions. invalidateAll sets dirty bit 2 and requests a
 * rebind, hasPendingBindings reports a nonzero flag, and executeBindings only clears it.
 * setVariable accepts id 10 with a FollowDetailsFragment value but stores nothing, so the tab
 * layout and pager are never changed by binding.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.obvadex.ui.main.profile.FollowDetailsFragment;

public final class FollowDetailsBinding extends TabsBinding {
    /**
     * Two keys mapped to indexes 1 and 2, filled once at class load.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362713, 1);
        sViewsWithIds.put(2131362848, 2);
    }

    public FollowDetailsBinding(DataBindingComponent dataBindingComponent, View view, TabLayout tabLayout, ViewPager2 viewPager) {
        super(dataBindingComponent, view, tabLayout, viewPager);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings reports true until the next executeBindings resets this to 0.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Other ids return false. With id 10, a value of another type throws ClassCastException,
        // while null passes.
        if (10 != variableId) {
            return false;
        }
        // The fragment is only type-checked; nothing is bound from it
        FollowDetailsFragment fragment = (FollowDetailsFragment) value;
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
