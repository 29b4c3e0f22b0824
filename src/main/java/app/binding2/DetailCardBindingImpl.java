/*
 * Turns a CursorHolderB into text for five views. setItem, or setVariable with id 9, stores the
 * item, sets dirty bit 1, notifies property 9 and requests a rebind; invalidateAll sets bit 2.
 * executeBindings snapshots and clears the flags under the lock. When bit 1 or 2 is set, it reads
 * the item's fields, picks the label string by reward type and writes all five texts.
 */
package app.binding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.material.card.MaterialCardView;

import app.cursor.CursorHolderB;

public final class DetailCardBindingImpl extends DetailCardBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Three keys mapped to indexes 6, 7 and 8, filled once at class load.
        sparseIntArray.put(2131362639, 6);
        sViewsWithIds.put(2131362077, 7);
        sViewsWithIds.put(2131362547, 8);
    }

    public DetailCardBindingImpl(DataBindingComponent dataBindingComponent, View view, TextView label, MaterialCardView cardView, EmojiTextView emojiName, EmojiTextView emojiDescription, TextView timeView, EmojiTextView emojiTitle) {
        super(dataBindingComponent, view, label, cardView, emojiName, emojiDescription, timeView, emojiTitle);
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
        boolean handled = false;
        // Any other id returns false. A value that is not a CursorHolderB throws
        // ClassCastException, while null is stored and bound as an empty item.
        if (9 == variableId) {
            setItem((CursorHolderB) value);
            handled = true;
        }
        return handled;
    }

    @Override
    public final void setItem(CursorHolderB cursorHolderB) {
        this.item = cursorHolderB;
        synchronized (this) {
            // OR-ing keeps a pending bit 2 from invalidateAll, so a full rebind is not lost.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        boolean isTypeOne;
        int type;
        int labelId;
        String labelText;
        Resources resources;
        // Copying and then zeroing under the lock means a setItem arriving mid-bind sets a fresh
        // bit and queues another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CursorHolderB cursorHolderB = this.item;
        String name = null;
        String timeText = null;
        String description = null;
        String title = null;
        // Mask 3 covers bit 1 from setItem and bit 2 from invalidateAll; with neither set, no view
        // is touched.
        if ((dirtyFlags & 3) != 0) {
            // A null item keeps type 0 and leaves name, description and title null, while the
            // label and time views still receive resource strings.
            type = 0;
            if (cursorHolderB != null) {
                name = cursorHolderB.emoji;
                timeText = cursorHolderB.userName;
                type = cursorHolderB.rewardType;
                description = cursorHolderB.coverMessage;
                title = cursorHolderB.coverTitle;
            }
            isTypeOne = type == 1;
            resources = this.timeView.getResources();
            Object[] formatArgs = new Object[1];
            formatArgs[0] = timeText;
            // The user name is the single format argument, and timeView gets the formatted string,
            // not the raw name.
            timeText = resources.getString(2132017490, formatArgs);
            if ((dirtyFlags & 3) != 0) {
                if (isTypeOne) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }
            resources = this.label.getResources();
            // Example: rewardType 1 selects string 2132017486; any other value, including the
            // default 0, selects 2132017488.
            if (isTypeOne) {
                labelId = 2132017486;
            } else {
                labelId = 2132017488;
            }
            labelText = resources.getString(labelId);
        } else {
            labelText = null;
        }
        // Uses the same mask as the block above, so the null labelText from the else branch never
        // reaches a view.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.label, labelText);
            TextViewBindingAdapter.setText(this.emojiName, name);
            TextViewBindingAdapter.setText(this.emojiDescription, description);
            TextViewBindingAdapter.setText(this.timeView, timeText);
            TextViewBindingAdapter.setText(this.emojiTitle, title);
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
