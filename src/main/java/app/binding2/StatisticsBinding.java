/*
 * Abstract binding that exposes seven views of a statistics screen as final fields: a button, four
 * text views, a TabLayout and a ViewPager2. It declares no variables, so subclasses need only the
 * usual ViewDataBinding overrides.
 */
package app.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class StatisticsBinding extends ViewDataBinding {
   public final Button actionButton;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView countText;
   public final TabLayout tabLayout;
   public final TextView emptyText;
   public final ViewPager2 viewPager;

   public StatisticsBinding(DataBindingComponent component, View view, Button actionButton, TextView titleText, TextView subtitleText, TextView countText, TabLayout tabLayout, TextView emptyText, ViewPager2 viewPager) {
      // 0 local observable fields are tracked.
      super((Object) component, view, 0);
      this.actionButton = actionButton;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.countText = countText;
      this.tabLayout = tabLayout;
      this.emptyText = emptyText;
      this.viewPager = viewPager;
   }
}
