/*
 * Binds a CursorHolderB onto an option row. coverTitle, emoji and coverMessage go straight to the
 * title, subtitle and detail views. userName is formatted into the count text through a string
 * resource, and rewardType picks between two button labels. setViewModel sets bit 1 and
 * invalidateAll sets bit 2; executeBindings reacts to either one through mask 0x6.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.explore.questions.OptionViewHolder;
import app.cursor.CursorHolderB;

public final class PollOptionBinding extends ButtonItemBinding {
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 1 marks a new view model and bit 2 a full invalidation. Bits 3 and 4 only ever go into
     * executeBindings' local copy.
     */
    public long dirtyFlags;

    static {
        (viewIdMap = new SparseIntArray()).put(2131362639, 6);
        PollOptionBinding.viewIdMap.put(2131362077, 7);
        PollOptionBinding.viewIdMap.put(2131362547, 8);
    }

    public PollOptionBinding(final DataBindingComponent dataBindingComponent, final View view, final MaterialButton materialButton, final MaterialCardView materialCardView, final EmojiTextView emojiTextView, final EmojiTextView emojiTextView2, final ProgressBar progressBar, final TextView textView, final EmojiTextView emojiTextView3) {
        super(dataBindingComponent, view, materialButton, materialCardView, emojiTextView, emojiTextView2, progressBar, textView, emojiTextView3);
    }

    @Override
    public void setViewModel(final CursorHolderB viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 (value 2) is one of the two bits that executeBindings tests with mask 0x6.
            this.dirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final CursorHolderB viewModel = this.viewModel;
        // 0x6 is bits 1 and 2; no shown setter sets bit 0.
        final long modelDirty = dirtyFlags & 0x6L;
        String buttonText = null;
        String title;
        String subtitle;
        String detail;
        String formattedCount;
        if (modelDirty != 0L) {
            boolean selected = false;
            String count = null;
            int status;
            if (viewModel != null) {
                title = viewModel.coverTitle;
                // rewardType decides the button state below; userName is the format argument for
                // the count text.
                status = viewModel.rewardType;
                count = viewModel.userName;
                subtitle = viewModel.emoji;
                detail = viewModel.coverMessage;
            }
            else {
                title = null;
                detail = null;
                subtitle = null;
                status = 0;
            }
            // Only rewardType 1 counts as selected. A null model leaves status at 0, so it gets
            // the unselected label.
            if (status == 1) {
                selected = true;
            }
            // The resource string is formatted with userName as its argument and shown in
            // countText.
            formattedCount = this.countText.getResources().getString(2132017490, count);
            if (modelDirty != 0L) {
                if (selected) {
                    // These branch bits go only into the local copy and change no later check,
                    // because the view update tests 0x6 again.
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // Example: rewardType 1 picks the first of the two button strings; any other value,
            // including 0, picks the second.
            buttonText = this.actionButton.getResources().getString(selected ? 2132017486 : 2132017488);
        }
        else {
            title = null;
            formattedCount = null;
            detail = null;
            subtitle = null;
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            TextViewBindingAdapter.setText(this.actionButton, buttonText);
            TextViewBindingAdapter.setText(this.titleView, title);
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
            TextViewBindingAdapter.setText(this.countText, formattedCount);
            TextViewBindingAdapter.setText(this.detailView, detail);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites pending bits with bit 2 alone, which still passes the 0x6 check and
            // refreshes every view.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        if (28 == n) {
            final OptionViewHolder optionViewHolder = (OptionViewHolder)o;
        }
        else {
            // Id 9 routes to setViewModel; any id other than 9 and 28 returns false.
            if (9 != n) {
                return false;
            }
            this.setViewModel((CursorHolderB)o);
        }
        return true;
    }
}
