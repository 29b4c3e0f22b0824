/*
 * View-binding holder for a card wrapping a player frame and a player view. inflate inflates the
 * card, optionally attaches it to the parent, then looks up both children by id. If either child
 * is absent, it fails at once with that view's resource name.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.material.card.MaterialCardView;
import com.obvadex.ui.shared.ObvadexStyledPlayerView;

public final class PlayerItemBinding implements ViewBinding {

  public final AspectRatioFrameLayout playerFrame;

  public final ObvadexStyledPlayerView playerView;

  public final MaterialCardView root;

  public PlayerItemBinding(MaterialCardView root,
      AspectRatioFrameLayout playerFrame, ObvadexStyledPlayerView playerView) {
    this.root = root;
    this.playerFrame = playerFrame;
    this.playerView = playerView;
  }

  @Override
  public final View getRoot() {
    return root;
  }

  public static PlayerItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view by hand makes inflate return the card
    // itself rather than the parent. A null parent with attachToParent true throws.
    View rootView = inflater.inflate(2131558666, parent, false);
    if (attachToParent) {
      parent.addView(rootView);
    }
    // id keeps the last id tried, so after a break it names the view that was missing. For
    // example, with the frame present but the player view absent, the message reports the second
    // id.
    int id;
    missingId: {
      id = 2131362562;
      AspectRatioFrameLayout playerFrame = ViewBindings.findChildViewById(rootView, id);
      if (playerFrame == null) {
        break missingId;
      }

      id = 2131362564;
      ObvadexStyledPlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      return new PlayerItemBinding((MaterialCardView) rootView, playerFrame, playerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
