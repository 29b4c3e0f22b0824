/*
 * Holds the views of a question cell as final fields and the DisplayQuestion it shows, and leaves
 * the binding logic to a concrete subclass such as DisplayQuestionBindingImpl2. A caller inflates
 * through the static inflate method, which has the data binding library build the matching
 * concrete binding. The caller then hands that binding a question through setQuestion, and the
 * subclass marks itself dirty and redraws on the next rebind. The constructor assigns every view
 * field once, and none is reassigned later.
 */
package app.binding2;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.main.explore.DisplayQuestion;

public abstract class DisplayQuestionBinding4 extends ViewDataBinding {
    public static final int NO_FLAGS = 0;
    public final MaterialCardView cardView;
    public final ImageView image;
    public final EmojiTextView titleText;
    public final TextInputEditText inputText;
    public final ImageView thumbnail;
    public final ImageView icon;
    public final ConstraintLayout contentLayout;
    public final ConstraintLayout headerLayout;
    public final ImageView badge;
    public final ConstraintLayout actionLayout;
    public final AspectRatioFrameLayout videoFrame;
    public final ConstraintLayout footerLayout;
    public final StyledPlayerView playerView;
    public final RecyclerView optionList;
    public final NestedScrollView scrollView;
    public final Slider ratingSlider;
    public final TextView subjectText;
    public final TextView dateText;
    public final TextView votesText;
    public final TextView discussionsText;
    public final TextInputLayout inputLayout;
    public final TextView creatorNameText;
    public final TextView statusText;
    public final TextView countText;
    public final WebView webView;
    /**
     * This is the bound question. Setting it through setQuestion, not by a direct write, is what
     * flags the change, because the subclass's executeBindings redraws only when a dirty bit is
     * set.
     */
    public DisplayQuestion question;

    public DisplayQuestionBinding4(DataBindingComponent component, View view, MaterialCardView cardView, ImageView image, EmojiTextView titleText, TextInputEditText inputText, ImageView thumbnail, ImageView icon, ConstraintLayout contentLayout, ConstraintLayout headerLayout, ImageView badge, ConstraintLayout actionLayout, AspectRatioFrameLayout videoFrame, ConstraintLayout footerLayout, StyledPlayerView playerView, RecyclerView optionList, NestedScrollView scrollView, Slider ratingSlider, TextView subjectText, TextView dateText, TextView votesText, TextView discussionsText, TextInputLayout inputLayout, TextView creatorNameText, TextView statusText, TextView countText, WebView webView) {
        // The 0 tells ViewDataBinding that this binding observes no fields. That matches the
        // subclass's onFieldChange, which returns false.
        super((Object) component, view, 0);
        this.cardView = cardView;

        this.image = image;
        this.titleText = titleText;
        this.inputText = inputText;
        this.thumbnail = thumbnail;

        this.icon = icon;
        this.contentLayout = contentLayout;

        this.headerLayout = headerLayout;
        this.badge = badge;
        this.actionLayout = actionLayout;
        this.videoFrame = videoFrame;
        this.footerLayout = footerLayout;
        this.playerView = playerView;
        this.optionList = optionList;
        this.scrollView = scrollView;
        this.ratingSlider = ratingSlider;
        this.subjectText = subjectText;
        this.dateText = dateText;
        this.votesText = votesText;
        this.discussionsText = discussionsText;
        this.inputLayout = inputLayout;
        this.creatorNameText = creatorNameText;
        this.statusText = statusText;
        this.countText = countText;
        this.webView = webView;
    }


    /**
     * Implementations store the question, set a dirty bit and request a rebind. The views change
     * later in executeBindings, not during this call.
     */
    public abstract void setQuestion(DisplayQuestion displayQuestion);

    /**
     * With attachToRoot false, root only supplies layout params and the view is not added to it,
     * so the caller must attach the returned binding's root itself.
     */
    public static DisplayQuestionBinding4 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.obvadex.R.layout.cell_campaign_question, root, attachToRoot);
    }
}
