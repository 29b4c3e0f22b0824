/*
 * Forwards clicks on the avatar image to the view holder that the binding last assigned to this
 * listener.
 */
package app.binding2;

import android.view.View;

import com.obvadex.ui.dialogFragment.ChooseObvadexAvatarAdapter;

public final class AvatarClickListener implements View.OnClickListener {
   public ChooseObvadexAvatarAdapter.ViewHolder viewHolder;

   @Override
   public final void onClick(View view) {
      // viewHolder must be set first; AvatarBindingImpl assigns it before registering this
      // listener.
      this.viewHolder.onAvatarClicked(view);
   }
}
