/*
 * Declares the base binding for the cell_question layout, whose constructor keeps each bound view
 * in a final field. It holds two variables, a DisplayQuestion and a QuestionViewHolder2, which a
 * subclass sets and the getters read back. inflate creates an instance through DataBindingUtil.
 */
package app.binding2;

import com.obvadex.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.obvadex.ui.main.explore.DisplayQuestion;
import com.obvadex.util.ui.widget.TagableTextView;

import app.explore.questions.QuestionViewHolder2;

public abstract class ExploreItemBinding2 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final MaterialCardView cardView;

    public final Button likeButton;

    public final ConstraintLayout contentLayout;

    public final TextView titleText;

    /**
     * Assigned through the subclass's setQuestion; getQuestion returns it unchanged and it is null
     * until set.
     */
    public DisplayQuestion mQuestion;

    public QuestionViewHolder2 mExploreItemViewModel;

    public final TagableTextView descriptionText;

    public final ImageView avatarImage;

    public final ImageView mediaImage;

    public final TextView timeText;

    public final RecyclerView commentList;

    public final Button shareButton;

    public final View footerView;

    static {
        DEFAULT_VALUE = 0;
    }

    public ExploreItemBinding2(DataBindingComponent component, View view,
        MaterialCardView cardView, Button likeButton, ConstraintLayout contentLayout,
        TextView titleText, TagableTextView descriptionText, ImageView avatarImage,
        ImageView mediaImage, TextView timeText, RecyclerView commentList, Button shareButton,
        View footerView) {
        // Passes 0 observed local fields to ViewDataBinding, so no observable is registered by
        // this base.
        super((Object) component, view, 0);
        this.cardView = cardView;
        this.likeButton = likeButton;
        this.contentLayout = contentLayout;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.avatarImage = avatarImage;
        this.mediaImage = mediaImage;
        this.timeText = timeText;
        this.commentList = commentList;
        this.shareButton = shareButton;
        this.footerView = footerView;
    }

    public abstract void setQuestion(DisplayQuestion question);

    public abstract void setExploreItemViewModel(QuestionViewHolder2 exploreItemViewModel);

    /**
     * Plain accessors over the variables the abstract setters fill.
     */
    public DisplayQuestion getQuestion() {
        return mQuestion;
    }

    public QuestionViewHolder2 getExploreItemViewModel() {
        return mExploreItemViewModel;
    }

    public static ExploreItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates cell_question and returns its generated binding; with
        // attachToRoot false, root only supplies layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.cell_question, root, attachToRoot);
    }
}
