/*
 * Binds a banner card from a BannerFeedItem and a QuestionViewHolder. The item supplies the cover
 * image, message, user name, profile picture, and a reward type that picks the button label. The
 * holder is handed to a click listener on the right icon that opens the user's profile. Setters
 * mark 0x2 (item) or 0x1 (holder) and request a rebind. invalidateAll sets 0x4, which both masks
 * in executeBindings include.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.explore.questions.QuestionViewHolder;
import app.feed.BannerFeedItem;
import app.util.CommonUtils;

public final class ItemSummaryBindingImpl extends AbstractOpinionCardBinding {

    /**
     * Created on first need and then reused; only its viewHolder changes.
     */
    public NavigateUserClickListener listener;
    /**
     * Maps ids of views that have no binding expressions to bound-view indexes 6 to 10.
     */
    public static final SparseIntArray sViewIds = new SparseIntArray();
    static {
        sViewIds.put(2131362077, 6);
        sViewIds.put(2131362778, 7);
        sViewIds.put(2131362676, 8);
        sViewIds.put(2131362274, 9);
        sViewIds.put(2131362547, 10);
    }

    public long mDirtyFlags;

    public ItemSummaryBindingImpl(DataBindingComponent bindingComp, View root, MaterialButton barChart,
                                  MaterialCardView cardView, EmojiTextView bodyText, ImageView leftIcon, ImageView rightIcon,
                                  TextView userName, ProgressBar progress, View view) {
        super(bindingComp, root, barChart, cardView, bodyText, leftIcon, rightIcon, userName, progress, view);
    }

    @Override
    public final void setItemModel(BannerFeedItem summary) {
        this.mItemModel = summary;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public final void setViewModel(QuestionViewHolder questionVH) {
        this.mViewModel = questionVH;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionViewHolder item = this.mViewModel;
        BannerFeedItem summary = this.mItemModel;
        java.lang.String bodyText = null;
        java.lang.String buttonText = null;
        boolean isAnon = false;
        java.lang.String leftImg = null;
        java.lang.String usernameStr = null;
        java.lang.String rightImg = null;
        NavigateUserClickListener clickListener = null;
        // Mask 0x5 means the holder changed or a full rebind. With a null holder, clickListener
        // stays null, so the later setOnClickListener call removes the icon's listener.
        if ((dirtyFlags & 0x5L) != 0 && item != null) {
            clickListener = this.listener;
            if (clickListener == null) {
                clickListener = new NavigateUserClickListener(0);
                this.listener = clickListener;
            }
            clickListener.viewHolder = item;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            int kind = 0;
            if (summary != null) {
                leftImg = summary.coverImage;
                kind = summary.rewardType;
                usernameStr = summary.userName;
                rightImg = summary.profilePic;
                bodyText = summary.coverMessage;
            }
            // Example: rewardType 1 makes isAnon true and selects the first string. Rewardtype 0,
            // any other value, or a null item (kind stays 0) selects the second.
            isAnon = kind == 1;
            if ((dirtyFlags & 0x6) != 0) {
                if(isAnon) {
                    dirtyFlags |= 0x10;
                } else {dirtyFlags |= 0x8;
                }
            }
            buttonText = this.actionButton.getResources().getString(isAnon ? 2132017486 : 2132017488);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            TextViewBindingAdapter.setText(this.contentText, bodyText);

            // The left icon loads the cover image. The right icon gets the profile picture through
            // setCircularImage with a fallback drawable.
            CommonUtils.loadImageOrResource(this.leftIcon, leftImg, false, null);
            ImageView imageView = this.rightIcon;
            CommonUtils.setCircularImage(imageView, rightImg, AppCompatResources.getDrawable(imageView.getContext(), 2131230953));
            TextViewBindingAdapter.setText(this.titleText, usernameStr);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.rightIcon.setOnClickListener(clickListener);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4;
        }
        requestRebind();
    }

    /**
     * No observable field is registered here, so a field change never needs a rebind.
     */
    @Override
    public final boolean onFieldChange(int id, java.lang.Object obj, int op) {
        return false;
    }

    /**
     * Ids 28 and 1 go to the two setters; any other id returns false.
     */
    @Override
    public final boolean setVariable(int id, java.lang.Object viewObj) {
        boolean setVar = true;
        if (28 == id) {
            setViewModel((QuestionViewHolder) viewObj);
        } else if (1 == id) {
            setItemModel((BannerFeedItem) viewObj);
        } else {
            setVar = false;
        }
        return setVar;
    }
}
