/*
 * Abstract binding base for the slider-question layout. It keeps final references to that layout's
 * views: a subtitle, an image, top and bottom containers, a video frame and player view, a scroll
 * container, a slider and three emoji text views. It also holds a mutable question field that
 * subclasses set in setQuestion and read when binding. inflate goes through DataBindingUtil with
 * one fixed layout, and the zero passed to the superclass means no observable fields are watched.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.slider.Slider;
import com.obvadex.ui.main.explore.DisplayQuestion;

public abstract class QuestionDetailBinding2 extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final ImageView imageView;
    public final ConstraintLayout layoutTop;
    public final AspectRatioFrameLayout videoFrame;
    public final ConstraintLayout layoutBottom;
    /**
     * Not final: setQuestion in a subclass replaces it, and the next binding pass reads it.
     */
    public DisplayQuestion question;
    public final StyledPlayerView playerView;
    public final NestedScrollView scrollContainer;
    public final Slider sliderView;
    public final EmojiTextView firstTextView;
    public final EmojiTextView secondTextView;
    public final EmojiTextView thirdTextView;
    public final EmojiTextView subtitleView;

    /**
     * Subclasses forward their views by position, so this parameter order, with subtitleView
     * first, decides which view ends up in each field.
     */
    public QuestionDetailBinding2(final DataBindingComponent dataBindingComponent, final View view, final EmojiTextView subtitleView, final ImageView imageView, final ConstraintLayout layoutTop, final AspectRatioFrameLayout videoFrame, final ConstraintLayout layoutBottom, final StyledPlayerView playerView, final NestedScrollView scrollContainer, final Slider sliderView, final EmojiTextView firstTextView, final EmojiTextView secondTextView, final EmojiTextView thirdTextView) {
        super((Object)dataBindingComponent, view, 0);
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.layoutTop = layoutTop;
        this.videoFrame = videoFrame;
        this.layoutBottom = layoutBottom;
        this.playerView = playerView;
        this.scrollContainer = scrollContainer;
        this.sliderView = sliderView;
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
        this.thirdTextView = thirdTextView;
    }

    /**
     * Implementations store the question, mark it dirty and request a rebind.
     */
    public abstract void setQuestion(final DisplayQuestion p0);

    public static QuestionDetailBinding2 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // The cast to this type depends on the data-binding mapper returning a subclass of it for
        // this layout.
        return androidx.databinding.DataBindingUtil.inflate(inflater, com.obvadex.R.layout.cell_campaign_slider_question, root, attachToRoot);
    }
}
