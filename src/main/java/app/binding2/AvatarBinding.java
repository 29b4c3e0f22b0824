/*
 * Abstract data-binding class for an avatar cell. It holds the cell's image view and two
 * variables, an image URL and the adapter's view holder; subclasses implement their setters so
 * that each one schedules a rebind. The static inflate method creates a binding for the avatar
 * cell layout through DataBindingUtil.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obvadex.ui.dialogFragment.ChooseObvadexAvatarAdapter;

public abstract class AvatarBinding extends ViewDataBinding {
   public static final int NO_ID;
   public String avatarUrl;
   public ChooseObvadexAvatarAdapter.ViewHolder viewHolder;
   public final ImageView avatarImage;

   static {
      NO_ID = 0;
   }

   public AvatarBinding(DataBindingComponent component, View view, ImageView avatarImage) {
      // The 0 tells ViewDataBinding that this binding observes no local observable fields.
      super((Object) component, view, 0);
      this.avatarImage = avatarImage;
   }

   public abstract void setAvatarUrl(String avatarUrl);

   public abstract void setViewHolder(ChooseObvadexAvatarAdapter.ViewHolder viewHolder);

    public static AvatarBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The result type is inferred from the return type, so the layout must be bound to a
        // subclass of AvatarBinding or the assignment fails with ClassCastException.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.obvadex.R.layout.cell_dialog_choose_obvadex_avatar, root, attachToRoot);
    }
}
