/*
 * Abstract binding for the invite-friend screen. It exposes a ComposeView and a toolbar and holds
 * the InviteFriendFragment variable, whose setter subclasses implement.
 */
package app.binding2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ui.main.profile.setting.InviteFriendFragment;

public abstract class InviteFriendBinding extends ViewDataBinding {
   public InviteFriendFragment fragment;
   public final ComposeView composeView;
   public final Toolbar toolbar;

   public InviteFriendBinding(DataBindingComponent component, View view, ComposeView composeView, Toolbar toolbar) {
      // No local observable fields, hence 0.
      super((Object) component, view, 0);
      this.composeView = composeView;
      this.toolbar = toolbar;
   }

   public abstract void setFragment(InviteFriendFragment fragment);
}
