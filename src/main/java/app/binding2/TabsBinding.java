/*
 * Abstract data-binding holder pairing a TabLayout with a ViewPager2, extended by
 * FollowDetailsBinding. Both views are final and set once in the constructor.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabsBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;

    public TabsBinding(DataBindingComponent dataBindingComponent, View view, TabLayout tabLayout, ViewPager2 viewPager) {
        super((Object) dataBindingComponent, view, 0);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
