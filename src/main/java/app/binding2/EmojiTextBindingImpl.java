/*
 * Concrete EmojiTextBinding that draws a marker over the text view when its option has been voted.
 * setEmojiData, or setVariable with id 18, sets dirty bit 1, and invalidateAll sets bit 2.
 * executeBindings clears the flags under the lock. When either bit is set, it puts a drawable in
 * the view's foreground for a voted option or clears it with null otherwise.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;

import app.campaign.DisplayOption;

public final class EmojiTextBindingImpl extends EmojiTextBinding {
    public long mDirtyFlags;
    public EmojiTextBindingImpl(DataBindingComponent dataBindingComponent, View view, EmojiTextView emojiTextView) {
        super(dataBindingComponent, view, emojiTextView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Drawable drawable;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        DisplayOption displayOption = this.emojiData;
        // Defaults to false, so a null emojiData clears the foreground.
        boolean voted = false;
        Drawable votedDrawable = null;
        if ((dirtyFlags & 3) != 0) {
            if (displayOption != null) {
                voted = displayOption.voted;
            }
            if ((dirtyFlags & 3) != 0) {
                if (voted) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            if (voted) {
                // Loaded through AppCompatResources so that vector drawables resolve on older
                // platforms.
                votedDrawable = AppCompatResources.getDrawable(this.emojiText.getContext(), 2131230992);
            }
        }
        drawable = votedDrawable;
        // View.setForeground exists only from API 23, so on older builds the vote marker is never
        // drawn.
        if ((dirtyFlags & 3) != 0 && ViewDataBinding.getBuildSdkInt() >= 23) {
            this.emojiText.setForeground(drawable);
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any id other than 18 is rejected; a non-DisplayOption value throws ClassCastException.
        if (18 != variableId) {
            return false;
        }
        setEmojiData((DisplayOption) value);
        return true;
    }

    @Override
    public final void setEmojiData(DisplayOption displayOption) {
        this.emojiData = displayOption;
        synchronized (this) {
            // OR-ing keeps a pending bit 2 from invalidateAll.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
