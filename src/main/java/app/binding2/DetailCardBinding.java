/*
 * Abstract data-binding holder for a card that shows a CursorHolderB item in a label, three
 * emoji-capable text views and a time view. The item field holds the current data. setItem,
 * implemented by the generated subclass, stores it and schedules a rebind that rewrites the texts.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.card.MaterialCardView;

import app.cursor.CursorHolderB;

public abstract class DetailCardBinding extends ViewDataBinding {
    public static final int NONE;
    public final MaterialCardView cardView;
    /**
     * Not final: it is replaced on each setItem and read during executeBindings.
     */
    public CursorHolderB item;
    public final TextView label;
    public final EmojiTextView emojiDescription;
    public final EmojiTextView emojiName;
    public final EmojiTextView emojiTitle;
    public final TextView timeView;

    static {
        NONE = 0;
    }

    public abstract void setItem(CursorHolderB cursorHolderB);

    /**
     * Parameter order differs from field order, so subclasses must pass the views in exactly this
     * sequence.
     */
    public DetailCardBinding(DataBindingComponent dataBindingComponent, View view, TextView label, MaterialCardView cardView, EmojiTextView emojiName, EmojiTextView emojiDescription, TextView timeView, EmojiTextView emojiTitle) {
        super((Object) dataBindingComponent, view, 0);
        this.label = label;
        this.cardView = cardView;
        this.emojiName = emojiName;
        this.emojiDescription = emojiDescription;
        this.timeView = timeView;
        this.emojiTitle = emojiTitle;
    }
}
