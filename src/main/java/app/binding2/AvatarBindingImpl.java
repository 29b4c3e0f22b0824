/*
 * Binds the avatar URL and the view holder to the cell's image view. Each setter stores its value,
 * sets its dirty bit (1 for the URL, 2 for the holder), notifies observers and requests a rebind.
 * executeBindings then takes and clears the bits. It loads the image when the URL bit or the
 * full-refresh bit 4 is set, and it swaps the click listener when the holder bit or bit 4 is set.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;

import com.obvadex.ui.dialogFragment.ChooseObvadexAvatarAdapter;

import app.util.CommonUtils;

public final class AvatarBindingImpl extends AvatarBinding {
   /**
    * Created the first time it is needed and reused across rebinds; only its viewHolder field
    * changes.
    */
   public AvatarClickListener clickListener;
   /**
    * Pending changes as bits: 1 for the URL, 2 for the view holder, 4 for a full refresh. It is
    * read and written only under this object's lock.
    */
   public long dirtyFlags;

   public AvatarBindingImpl(DataBindingComponent component, View view, ImageView avatarImage) {
      super(component, view, avatarImage);
   }

   @Override
   public final void setAvatarUrl(String avatarUrl) {
      this.avatarUrl = avatarUrl;
      synchronized (this) {
         // The bit is set after the field is written, so a pass that sees the bit reads the new
         // URL.
         this.dirtyFlags |= 1L;
      }
      // 3 is the same id that setVariable routes to this setter.
      notifyPropertyChanged(3);
      super.requestRebind();
   }

   @Override
   public final void setViewHolder(ChooseObvadexAvatarAdapter.ViewHolder viewHolder) {
      this.viewHolder = viewHolder;
      synchronized (this) {
         this.dirtyFlags |= 2L;
      }
      notifyPropertyChanged(29);
      super.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long flags;
      synchronized (this) {
         // Snapshot and clear happen in one locked step, so a setter that runs after this point
         // marks its bit for the next pass instead of losing it.
         flags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      String avatarUrl = this.avatarUrl;
      ChooseObvadexAvatarAdapter.ViewHolder viewHolder = this.viewHolder;
      // Both masks include the refresh bit 4. After setAvatarUrl alone, flags is 1, so urlChanged
      // is 1 and holderChanged is 0 and only the image reloads. After invalidateAll, flags is 4
      // and both masks are non-zero.
      long urlChanged = 5L & flags;
      long holderChanged = flags & 6L;
      AvatarClickListener listener;
      if (holderChanged != 0L && viewHolder != null) {
         // Reuse a single listener instance and point it at the current holder.
         listener = this.clickListener;
         if (listener == null) {
            listener = new AvatarClickListener();
            this.clickListener = listener;
         }
         listener.viewHolder = viewHolder;
      } else {
         // With a null holder the listener stays null, so the next step removes click handling
         // from the image.
         listener = null;
      }
      if (holderChanged != 0L) {
         this.avatarImage.setOnClickListener(listener);
      }
      if (urlChanged != 0L) {
         // This runs whenever the URL bit or the refresh bit is set, even if the URL value itself
         // did not change.
         CommonUtils.loadImageOrResource(this.avatarImage, avatarUrl, true, null);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         // Any set bit, including the refresh bit, means a pass is still owed.
         if (this.dirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // This replaces the bits rather than adding to them; bit 4 alone already makes both masks
         // in executeBindings non-zero.
         this.dirtyFlags = 4L;
      }
      requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // No observable fields are registered, so no outside change triggers a rebind from here.
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Ids other than 3 and 29 return false. A value of the wrong type fails the cast with
      // ClassCastException.
      if (3 == variableId) {
         this.setAvatarUrl((String) variable);
      } else {
         if (29 != variableId) {
            return false;
         }
         this.setViewHolder((ChooseObvadexAvatarAdapter.ViewHolder) variable);
      }
      return true;
   }
}
