/*
 * Holds the views of a paged question screen: an icon, title and subtitle text views, a
 * MaterialCardView, header and footer layouts, footer text, and a ViewPager2 inside a
 * swipe-to-refresh layout. It also declares two bindable inputs, a DisplayQuestionFragment and a
 * QuestionListViewModel. Subclasses implement the setters, and the getters return whatever was
 * last stored, or null.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.card.MaterialCardView;
import com.obvadex.ui.main.home.DisplayQuestionFragment;
import com.obvadex.util.ui.CustomSwipeRefreshLayout;
import app.viewmodel.QuestionListViewModel;

public abstract class DisplayQuestionPagerBinding extends ViewDataBinding {
  /**
   * These bindable fields are public, so writing one directly skips the setter and schedules no
   * rebind.
   */
  @Bindable
  public DisplayQuestionFragment mFragment;

  @Bindable
  public QuestionListViewModel mViewModel;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout header;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final CustomSwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ConstraintLayout footer;

  public DisplayQuestionPagerBinding(DataBindingComponent _bindingComponent, View _root,
      ImageView icon, TextView titleText, MaterialCardView card, TextView subtitleText,
      ConstraintLayout header, ViewPager2 pager, CustomSwipeRefreshLayout swipeRefresh,
      TextView footerText, ConstraintLayout footer) {
    // Three observable slots are passed to ViewDataBinding, so an implementing class can track up
    // to three observed values, indexed 0 to 2.
    super((Object) _bindingComponent, _root, 3);
    this.icon = icon;
    this.titleText = titleText;
    this.card = card;
    this.subtitleText = subtitleText;
    this.header = header;
    this.pager = pager;
    this.swipeRefresh = swipeRefresh;
    this.footerText = footerText;
    this.footer = footer;
  }

  public abstract void setFragment(@Nullable DisplayQuestionFragment fragment);

  public abstract void setViewModel(@Nullable QuestionListViewModel viewModel);

  @Nullable
  public DisplayQuestionFragment getFragment() {
    return mFragment;
  }

  @Nullable
  public QuestionListViewModel getViewModel() {
    return mViewModel;
  }
}
