/*
 * Binds the invite-friend layout and makes the toolbar's navigation button go up through the
 * fragment's NavController. The public constructor finds the views with mapBindings, and the
 * private one hands them to the superclass, clears their tags and calls invalidateAll. That sets
 * bit 2, so the first executeBindings installs the toolbar listener. setFragment sets only bit 1
 * and never reinstalls the listener, because the click handler reads the fragment field at click
 * time.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.navigation.fragment.NavHostFragment;

import app.callback.ClickHandler;
import app.callback.ClickListener;

import com.obvadex.ui.main.profile.setting.InviteFriendFragment;

public final class InviteFriendBindingImpl extends InviteFriendBinding implements ClickHandler {
   public static final SparseIntArray VIEW_IDS = new SparseIntArray();
   /**
    * Starts with every bit set, but the constructor's invalidateAll replaces this with 2.
    */
   public long dirtyFlags = -1L;
   /**
    * Created once in the constructor, with this binding as handler and source id 1.
    */
   public final ClickListener navigateUpListener;

   static {
      // The one view looked up by id goes to slot 2, which the constructor casts to ComposeView;
      // slot 1 is cast to Toolbar and slot 0 to the root LinearLayout.
      VIEW_IDS.put(2131362063, 2);
   }

   public InviteFriendBindingImpl(View view, DataBindingComponent component) {
      // Asks for three slots: the root, the toolbar and the ComposeView.
      this(component, view, ViewDataBinding.mapBindings(component, view, 3, (ViewDataBinding.IncludedLayouts) null, VIEW_IDS));
   }

   // Receives the views mapped once from the layout so the super constructor can use them.
   private InviteFriendBindingImpl(DataBindingComponent component, View view, Object[] boundViews) {
      super(component, view, (ComposeView) boundViews[2], (Toolbar) boundViews[1]);
      ((LinearLayout) boundViews[0]).setTag(null);
      // The toolbar's tag is cleared once mapping is done.
      this.toolbar.setTag(null);
      // Tags the root with this binding, so the binding can later be found from the view.
      this.setRootTag(view);
      // Must be assigned before any executeBindings, because that pass hands this listener to the
      // toolbar.
      this.navigateUpListener = new ClickListener(this, 1);
      // Sets bit 2 and requests the first pass.
      this.invalidateAll();
   }

   @Override
   public final void onClick(int sourceId, View view) {
      // The source id is ignored, so every click navigates up. A null fragment makes the click do
      // nothing.
      InviteFriendFragment fragment = this.fragment;
      if (fragment != null) {
         NavHostFragment.Companion.findNavController(fragment).navigateUp();
      }
   }

   @Override
   public final void setFragment(InviteFriendFragment fragment) {
      this.fragment = fragment;
      synchronized (this) {
         // Bit 1 does not match the mask of 2 in executeBindings, so this rebind leaves the
         // toolbar listener in place; the new fragment is picked up on the next click.
         this.dirtyFlags |= 1L;
      }
      notifyPropertyChanged(10);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      // Only the full-refresh bit installs the listener. For example, flags of 1 from setFragment
      // alone give 1 & 2 = 0, so this step is skipped.
      if ((flags & 2L) != 0L) {
         this.toolbar.setNavigationOnClickListener(this.navigateUpListener);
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
         this.setFragment((InviteFriendFragment) variable);
         handled = true;
      } else {
         // Ids other than 10 are declined.
         handled = false;
      }
      return handled;
   }
}
