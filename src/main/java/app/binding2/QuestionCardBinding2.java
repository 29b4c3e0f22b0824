/*
 * Holds a question card's views, a card, an emoji-capable subject text and an avatar image, plus
 * the question to show; a concrete binding implements setQuestion to store the question and
 * refresh those views.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.card.MaterialCardView;
import com.obvadex.ui.main.explore.DisplayQuestion;

public abstract class QuestionCardBinding2 extends ViewDataBinding {
    public static final int NONE;
    public final ImageView avatar;
    public final MaterialCardView cardView;

    /**
     * Written by setQuestion and read on the next rebind.
     */
    public DisplayQuestion question;
    public final EmojiTextView subjectText;

    static {
        NONE = 0;
    }

    /**
     * The 0 passed up means no observable fields are tracked.
     */
    public QuestionCardBinding2(DataBindingComponent component, View view, MaterialCardView materialCardView, EmojiTextView emojiTextView, ImageView imageView) {
        super((Object) component, view, 0);
        this.cardView = materialCardView;
        this.subjectText = emojiTextView;
        this.avatar = imageView;
    }

    public abstract void setQuestion(DisplayQuestion displayQuestion);
}
