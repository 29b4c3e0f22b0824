/*
 * Abstract data-binding class for a card layout with an action button, a content text, two icons,
 * a title, a progress bar and a separator. It carries two bound objects: a BannerFeedItem as item
 * model and a QuestionViewHolder as view model. Subclasses store these through the abstract
 * setters, and the getters return whatever was last stored. The static inflate method builds a
 * binding from the cell_question_ad layout.
 */
package app.binding2;

import com.obvadex.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.explore.questions.QuestionViewHolder;
import app.feed.BannerFeedItem;

public abstract class AbstractOpinionCardBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public BannerFeedItem mItemModel;
    public QuestionViewHolder mViewModel;
    public final MaterialButton actionButton;
    public final MaterialCardView cardView;
    public final EmojiTextView contentText;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final TextView titleText;
    public final ProgressBar progressBar;
    public final View verticalSeparator;

    static {
        DEFAULT_VALUE = 0;
    }

    public AbstractOpinionCardBinding(DataBindingComponent bindingComponent, View root, MaterialButton actionButton, MaterialCardView cardView, EmojiTextView contentText, ImageView leftIcon, ImageView rightIcon, TextView titleText, ProgressBar progressBar, View verticalSeparator) {
        // Declares zero observable local fields, so a subclass has no slots in which to register
        // LiveData or observable fields.
        super((Object) bindingComponent, root, 0);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.contentText = contentText;
        this.leftIcon = leftIcon;
        this.rightIcon = rightIcon;
        this.titleText = titleText;
        this.progressBar = progressBar;
        this.verticalSeparator = verticalSeparator;
    }

    public abstract void setItemModel(BannerFeedItem ItemModel);
    public abstract void setViewModel(QuestionViewHolder ViewModel);

    public QuestionViewHolder getViewModel() {
        return mViewModel;
    }

    public BannerFeedItem getItemModel() {
        return mItemModel;
    }

    /**
     * Delegates to DataBindingUtil, which inflates the layout and returns the binding generated
     * for it. With attachToRoot true the inflated view is added to root; otherwise root only
     * supplies layout parameters.
     */
    public static AbstractOpinionCardBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cell_question_ad, root, attachToRoot);
    }
}
