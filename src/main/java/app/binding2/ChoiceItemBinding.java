/*
 * Binds a card layout to a feed item and a question view holder. setItemModel and setViewModel
 * store their object, set a dirty bit and request a rebind. executeBindings later reads and clears
 * the bits under the instance lock and updates only the views whose bits were set. The item
 * supplies the image, icon, title, message text and a numeric state that picks the action button
 * label, while the view holder is handed to a cached click listener on the right icon.
 * invalidateAll sets a bit that both branches of executeBindings test, so it forces a full rebind.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

public final class ChoiceItemBinding extends AbstractOpinionCardBinding {

  /**
   * Maps five view resource ids to the binding indices 6 through 10; the table is static and
   * shared by every instance.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131362077, 6);
    sViewsWithIds.put(2131362778, 7);
    sViewsWithIds.put(2131362676, 8);
    sViewsWithIds.put(2131362274, 9);
    sViewsWithIds.put(2131362547, 10);
  }

    /**
     * Created on the first bind that has a view model and reused afterwards; each rebind only
     * repoints its viewHolder, so the right icon keeps one listener object across view models.
     */
    public NavigateUserClickListener mViewModelClickRightIconAndroidViewViewOnClickListener;

  /**
   * Bit 0x1 marks a new view model, 0x2 a new item model and 0x4 a full invalidation; bits 0x8 and
   * 0x10 are set only on the local copy inside executeBindings.
   */
  public long mDirtyFlags;

  public ChoiceItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, MaterialButton actionButton, MaterialCardView cardView, EmojiTextView contentText, ImageView leftIcon, ImageView rightIcon, TextView titleText, ProgressBar progressBar, View leftView) {
    super(bindingComponent, root, actionButton, cardView, contentText, leftIcon, rightIcon, titleText, progressBar, leftView);
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
      // Variable id 28 takes the view holder and id 1 the feed item; any other id returns false so
      // the caller knows this layout has no such variable, and an object of the wrong type for a
      // known id fails on the cast.
      if (28 == variableId) {
        setViewModel((app.explore.questions.QuestionViewHolder) variable);
      }
      else if (1 == variableId) {
        setItemModel((app.feed.BannerFeedItem) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

    @Override
    public final void setViewModel(app.explore.questions.QuestionViewHolder viewModel) {
        this.mViewModel = viewModel;
        // The bit is set under the same lock executeBindings uses to read and clear mDirtyFlags,
        // so a change made during a rebind is kept for the next pass instead of being lost.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public final void setItemModel(app.feed.BannerFeedItem itemModel) {
        this.mItemModel = itemModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing the flags in one locked step fixes this pass's work, while new
        // setter calls collect in the cleared field.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemModelImage = null;
        int itemModelState = 0;
        boolean itemAnswered = false;
        java.lang.String itemModelState0String = null;
        java.lang.String itemModelTitle = null;
        java.lang.String itemModelIcon = null;
        java.lang.String contentTextAndroidTextStringTrim = null;
        app.feed.BannerFeedItem itemModel = mItemModel;
        app.explore.questions.QuestionViewHolder viewModel = mViewModel;
        android.view.View.OnClickListener viewModelClickRightIconAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // With no item every value keeps its default, null strings and state 0, which
                // makes the item count as not answered.
                if (itemModel != null) {
                    // read itemModel.image
                    itemModelImage = itemModel.coverImage;
                    // read itemModel.state
                    itemModelState = itemModel.rewardType;
                    // read itemModel.title
                    itemModelTitle = itemModel.userName;
                    // read itemModel.icon
                    itemModelIcon = itemModel.profilePic;
                    // read itemModel.text
                    contentTextAndroidTextStringTrim = itemModel.coverMessage;
                }


                // read itemModel.state == 1
                itemAnswered = (itemModelState) == (1);
            // Records which label branch was taken, 0x10 for state 1 and 0x8 otherwise, in the
            // local dirtyFlags copy only.
            if((dirtyFlags & 0x6L) != 0) {
                if(itemAnswered) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // State 1 selects the first string resource for the action button and any other
                // state, for example 0 or 2, selects the second; both come from the button's own
                // resources.
                itemModelState0String = ((itemAnswered) ? (this.actionButton.getResources().getString(2132017486)) : (this.actionButton.getResources().getString(2132017488)));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.actionButton, itemModelState0String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, contentTextAndroidTextStringTrim);
            // The left icon gets the item's cover image and the right icon its profile picture,
            // drawn circular with a drawable resource passed next to the URL.
            app.util.CommonUtils.loadImageOrResource(this.leftIcon, itemModelImage, false, null);
            app.util.CommonUtils.setCircularImage(this.rightIcon, itemModelIcon, AppCompatResources.getDrawable(this.rightIcon.getContext(), 2131230953));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemModelTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                // reuse one click listener and point it at the current view model
                if (mViewModelClickRightIconAndroidViewViewOnClickListener == null) {
                    mViewModelClickRightIconAndroidViewViewOnClickListener = new NavigateUserClickListener(1);
                }
                mViewModelClickRightIconAndroidViewViewOnClickListener.viewHolder = viewModel;
                viewModelClickRightIconAndroidViewViewOnClickListener = mViewModelClickRightIconAndroidViewViewOnClickListener;
            }
            // With no view model the local listener stays null, so the right icon's click listener
            // is cleared rather than left pointing at an earlier view holder.
            this.rightIcon.setOnClickListener(viewModelClickRightIconAndroidViewViewOnClickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 replaces any pending bits, but because both branches of
            // executeBindings test 0x4, every view is rebound anyway.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
}
