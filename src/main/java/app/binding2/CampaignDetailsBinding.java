/*
 * Abstract data-binding holder for a campaign details screen. It keeps final references to the
 * toolbar, cover and avatar images, name and subtitle text, card, floating button, list,
 * empty-state text and progress bar. It also holds two bound variables, a fragment and a view
 * model. The views are fixed once constructed, while the variables change only through the
 * abstract setters that a concrete subclass implements.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.obvadex.ui.main.explore.campaign.CampaignDetailsFragment;

import app.viewmodel.CampaignViewModel;

public abstract class CampaignDetailsBinding extends ViewDataBinding {

  public final TextView nameText;

  public final TextView subtitleText;

  public final ExtendedFloatingActionButton fab;

  public final ImageView coverImage;

  public final MaterialCardView cardView;

  public final ImageView avatarImage;

  public final CoordinatorLayout coordinator;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final TextView emptyText;

  public final Toolbar toolbar;

  /**
   * Public and mutable; like viewModel, it reads as null until a setter assigns it.
   */
  public CampaignDetailsFragment fragment;

  public CampaignViewModel viewModel;

  /**
   * The caller passes in every view already located in the inflated layout. _localFieldCount goes
   * unchanged to the base class, which uses it to size its table of observed-field listeners.
   */
  public CampaignDetailsBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, TextView subtitleText, ExtendedFloatingActionButton fab,
      ImageView coverImage, MaterialCardView cardView, ImageView avatarImage,
      CoordinatorLayout coordinator, ProgressBar progressBar, RecyclerView recyclerView,
      TextView emptyText, Toolbar toolbar) {
    super((Object) _bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.fab = fab;
    this.coverImage = coverImage;
    this.cardView = cardView;
    this.avatarImage = avatarImage;
    this.coordinator = coordinator;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
    this.toolbar = toolbar;
  }

  public abstract void setFragment(CampaignDetailsFragment fragment);

  public abstract void setViewModel(CampaignViewModel viewModel);
}
