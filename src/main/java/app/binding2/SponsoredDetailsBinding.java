/*
 * Declares a sponsored-details dialog's countdown button and two emoji text views, plus two
 * bindable inputs, a SponsoredDetailsFragment and a SponsoredViewModel.
 * SponsoredDetailsBindingImpl implements the setters and the view updates.
 */
package app.binding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.obvadex.ui.common.SponsoredDetailsFragment;
import com.obvadex.util.ui.widget.CountDownButton;
import app.viewmodel.SponsoredViewModel;

public abstract class SponsoredDetailsBinding extends ViewDataBinding {
  @Bindable
  public SponsoredDetailsFragment mFragment;

  @Bindable
  public SponsoredViewModel mViewModel;

  @NonNull
  public final CountDownButton button;

  @NonNull
  public final EmojiTextView messageView;

  @NonNull
  public final EmojiTextView titleView;

  public SponsoredDetailsBinding(DataBindingComponent _bindingComponent, View _root,
      CountDownButton button, EmojiTextView messageView, EmojiTextView titleView) {
    // One observable slot is reserved; SponsoredDetailsBindingImpl registers
    // viewModel.sponsoredState in slot 0.
    super((Object) _bindingComponent, _root, 1);
    this.button = button;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  public abstract void setFragment(@Nullable SponsoredDetailsFragment fragment);

  public abstract void setViewModel(@Nullable SponsoredViewModel viewModel);

  /**
   * Returns the last fragment passed to setFragment; the click handler reads mFragment the same
   * way, at click time.
   */
  @Nullable
  public SponsoredDetailsFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public SponsoredViewModel getViewModel() {
    return mViewModel;
  }
}
