/*
 * Abstract binding that exposes three views of the home layout as final fields, each set once in
 * the constructor: a bottom navigation view, a custom view and the root constraint layout. It
 * declares no variables.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.obvadex.ui.common.pinterestview.PinterestView;

public abstract class HomeNavBinding extends ViewDataBinding {
   public final BottomNavigationView bottomNavigation;
   public final PinterestView pinterestView;
   public final ConstraintLayout rootLayout;

   public HomeNavBinding(DataBindingComponent component, View view, BottomNavigationView bottomNav, PinterestView pinterestView, ConstraintLayout rootLayout) {
      // 0 local observable fields are registered with ViewDataBinding.
      super((Object) component, view, 0);
      this.bottomNavigation = bottomNav;
      this.pinterestView = pinterestView;
      this.rootLayout = rootLayout;
   }
}
