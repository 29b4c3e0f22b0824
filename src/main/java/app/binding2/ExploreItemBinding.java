/*
 * Abstract data-binding holder for one option cell that shows a DisplayOption as a title,
 * thumbnail, icon, description, subtitle and action row, plus a selected flag. The static inflate
 * builds the cell layout through DataBindingUtil, which returns the binding generated for that
 * layout.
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

public abstract class ExploreItemBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE = 0;

  public final ConstraintLayout rootLayout;

  public final TextView titleText;

  public final ImageView thumbnailView;

  public final ImageView iconView;

  public final EmojiTextView descriptionText;

  public final TextView subtitleText;

  public final LinearLayout actionContainer;

  public DisplayOption item;

  /**
   * Boxed, so it reads as null until setSelected runs; readers must handle null.
   */
  public Boolean selected;

  public ExploreItemBinding(DataBindingComponent _bindingComponent, View _root,
      ConstraintLayout rootLayout, TextView titleText, ImageView thumbnailView, ImageView iconView,
      EmojiTextView descriptionText, TextView subtitleText, LinearLayout actionContainer) {
    super((Object) _bindingComponent, _root, 0);
    this.rootLayout = rootLayout;
    this.titleText = titleText;
    this.thumbnailView = thumbnailView;
    this.iconView = iconView;
    this.descriptionText = descriptionText;
    this.subtitleText = subtitleText;
    this.actionContainer = actionContainer;
  }

  public abstract void setItem(DisplayOption item);

  public abstract void setSelected(Boolean selected);

  public static ExploreItemBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
    // The generic return type is inferred from this method. It only holds if the cell_option
    // layout's generated binding extends this class; otherwise a ClassCastException follows.
    return androidx.databinding.DataBindingUtil.inflate(inflater, com.obvadex.R.layout.cell_option, root, attachToRoot);
  }
}
