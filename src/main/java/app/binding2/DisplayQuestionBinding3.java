/*
 * Declares the base binding for the cell_campaign_openend_question layout, whose constructor keeps
 * each view with a bound id in a final field while the question shown is held in mQuestion. A
 * concrete subclass supplies setQuestion and the rebind logic, and inflate obtains an instance
 * through DataBindingUtil.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.common.currency.CurrencyEditText;
import com.obvadex.ui.main.explore.DisplayQuestion;

public abstract class DisplayQuestionBinding3 extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final LinearLayout container;

    public final CurrencyEditText priceInput;

    public final EmojiTextView subjectView;

    /**
     * Not final: the subclass's setQuestion assigns it before requesting a rebind.
     */
    public DisplayQuestion mQuestion;

    public final TextInputEditText answerInput;

    public final TextView titleView;

    public final ImageView imageView;

    public final ConstraintLayout headerLayout;

    public final AspectRatioFrameLayout videoFrame;

    public final ConstraintLayout contentLayout;

    public final StyledPlayerView playerView;

    public final NestedScrollView scrollView;

    public final TextView descriptionView;

    public final TextInputLayout inputLayout;

    static {
        DEFAULT_VALUE = 0;
    }

    public DisplayQuestionBinding3(DataBindingComponent component, View view,
        LinearLayout container, CurrencyEditText priceInput, EmojiTextView subjectView,
        TextInputEditText answerInput, TextView titleView, ImageView imageView,
        ConstraintLayout headerLayout, AspectRatioFrameLayout videoFrame,
        ConstraintLayout contentLayout, StyledPlayerView playerView, NestedScrollView scrollView,
        TextView descriptionView, TextInputLayout inputLayout) {
        // The last argument is the number of observed local fields; 0 means nothing is registered,
        // so the subclass's onFieldChange never has a slot to handle.
        super((Object) component, view, 0);
        this.container = container;
        this.priceInput = priceInput;
        this.subjectView = subjectView;
        this.answerInput = answerInput;
        this.titleView = titleView;
        this.imageView = imageView;
        this.headerLayout = headerLayout;
        this.videoFrame = videoFrame;
        this.contentLayout = contentLayout;
        this.playerView = playerView;
        this.scrollView = scrollView;
        this.descriptionView = descriptionView;
        this.inputLayout = inputLayout;
    }

    public abstract void setQuestion(DisplayQuestion question);

    public static DisplayQuestionBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil inflates the layout and returns the binding generated for it; with
        // attachToRoot false, root only supplies layout parameters.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.obvadex.R.layout.cell_campaign_openend_question, root, attachToRoot);
    }
}
