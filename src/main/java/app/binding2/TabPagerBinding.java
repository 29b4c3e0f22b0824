/*
 * Holds the tab bar and view pager of a tabbed layout for bindings such as StatisticsTabBinding;
 * it declares no variables, and the 0 passed to ViewDataBinding means no observable fields are
 * tracked.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabPagerBinding(DataBindingComponent component, View view, TabLayout tabLayout2, ViewPager2 viewPager2) {
        super((Object) component, view, 0);
        this.tabLayout = tabLayout2;
        this.viewPager = viewPager2;
    }
}
