/*
 * Abstract binding base for an option row: it keeps final references to the row's button, card,
 * count text, progress bar and three emoji text views, plus a mutable view-model field. Subclasses
 * implement setViewModel to store the model and schedule a rebind, and their executeBindings reads
 * the field to fill the views. inflate delegates to DataBindingUtil with one fixed layout, so the
 * concrete class returned is whichever binding the data-binding mapper registers for that layout.
 */
package app.binding2;

import com.obvadex.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.cursor.CursorHolderB;

public abstract class ButtonItemBinding extends ViewDataBinding {
    public static final int NO_ID = 0;
    public final MaterialButton actionButton;
    public final MaterialCardView cardView;
    public final TextView countText;
    public final EmojiTextView detailView;
    public final EmojiTextView subtitleView;
    public final EmojiTextView titleView;
    /**
     * Not final: setViewModel in a subclass replaces it, and the next executeBindings pass reads
     * it.
     */
    public CursorHolderB viewModel;
    public final ProgressBar progressBar;

    public ButtonItemBinding(final DataBindingComponent dataBindingComponent, final View view, final MaterialButton actionButton, final MaterialCardView cardView, final EmojiTextView titleView, final EmojiTextView subtitleView, final ProgressBar progressBar, final TextView countText, final EmojiTextView detailView) {
        // The zero is the count of observable fields the base class watches, so no field-change
        // callbacks are expected and onFieldChange overrides can just return false.
        super((Object) dataBindingComponent, view, 0);
        this.actionButton = actionButton;
        this.cardView = cardView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.progressBar = progressBar;
        this.countText = countText;
        this.detailView = detailView;
    }

    public abstract void setViewModel(final CursorHolderB p0);

    public static ButtonItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.cell_question_fact, root, attachToRoot);
    }
}
