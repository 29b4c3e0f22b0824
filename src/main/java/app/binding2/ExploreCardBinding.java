/*
 * Abstract data-binding holder for an explore card bound to one DisplayOption item. Eight views
 * arrive through the constructor. The divider, overlay and marker views are instead looked up by
 * id under the root, so they are null when the inflated layout lacks them. The item is assigned
 * through the abstract setItem.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import app.campaign.DisplayOption;
import com.obvadex.R;

public abstract class ExploreCardBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public final ConstraintLayout rootLayout;

  public final ImageView avatarView;

  public final ImageView thumbnailView;

  public final EmojiTextView descriptionText;

  public final TextView titleText;

  public final LinearLayout actionContainer;

  public final TextView countText;

  public final TextView timeText;

  public final View divider;

  public final View overlayView;

  /** The correct-answer marker, revealed in highlight mode. */
  public final View correctAnswer;

  public DisplayOption item;

  public ExploreCardBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView avatarView, ImageView thumbnailView,
      EmojiTextView descriptionText, TextView titleText, LinearLayout actionContainer,
      TextView countText, TextView timeText) {
    // Zero observed fields, so the base class watches nothing on this layout for changes.
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.avatarView = avatarView;
    this.thumbnailView = thumbnailView;
    this.descriptionText = descriptionText;
    this.titleText = titleText;
    this.actionContainer = actionContainer;
    this.countText = countText;
    this.timeText = timeText;
    // These lookups run after the base constructor and search _root and its descendants.
    // View.findViewById returns null when no view carries the id.
    this.divider = _root.findViewById(R.id.divider);
    this.overlayView = _root.findViewById(R.id.overlayView);
    this.correctAnswer = _root.findViewById(R.id.correctAnswer);
  }

  public abstract void setItem(DisplayOption item);
}
