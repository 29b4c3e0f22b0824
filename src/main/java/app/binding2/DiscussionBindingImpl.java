/*
 * Binds one discussion entry. Setters store the discussion, emoji and hidden flag, mark a dirty
 * bit and request a rebind; executeBindings later snapshots and clears the bits and writes only
 * the affected values into the views. Anonymous discussions never show the creator's picture, and
 * show the emoji's name instead of the creator's name, or a fixed string when no emoji is set.
 * During one pass, derived bits are OR-ed into the local copy so that later steps know which
 * branch, anonymous or not, the earlier steps chose.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.obvadex.restful.pojo.AnonymousEmoji;
import com.obvadex.restful.pojo.Discussion;
import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.util.ui.widget.TagableTextView;

import app.util.CommonUtils;

public final class DiscussionBindingImpl extends DiscussionBinding {
    /**
     * Bit set of pending changes, read and written only under the instance lock. Setters OR in
     * their own bit and executeBindings clears them all at once.
     */
    public long mDirtyFlags;

    @Override
    public final void setDiscussion(Discussion Discussion) {
        // The field is written before the bit is set, so a pass that sees the bit also sees the
        // new value. A setter that runs after the snapshot simply sets its bit again for the next
        // pass.
        this.mDiscussion = Discussion;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // This id is the one setVariable maps to this setter; the same holds for 11 and 2 below.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void setHidden(Boolean hidden) {
        this.mHidden = hidden;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void setEmoji(AnonymousEmoji anonymousEmoji) {
        this.mEmoji = anonymousEmoji;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Dirty bits: 1 discussion, 2 hidden, 4 emoji, 8 full rebind.
        Discussion discussion = this.mDiscussion;
        Boolean hidden = this.mHidden;
        AnonymousEmoji emoji = this.mEmoji;
        // A discussion, emoji or full-rebind change (1|4|8) requires recomputing the name, the
        // picture and the emoji image.
        long contentFlags = dirtyFlags & 0xdL;
        boolean hasEmoji = false;
        boolean anonymous;
        Drawable emojiDrawable;
        boolean noEmojiDrawable;
        String message;
        if (contentFlags != 0L) {
            if (discussion != null) {
                anonymous = discussion.isAnonymous();
            } else {
                anonymous = false;
            }
            // 0x800 marks the anonymous-name path; 0x400 and 0x10 mark the creator's name and
            // picture, which are read only for non-anonymous entries.
            if (anonymous) {
                dirtyFlags |= 0x820L;
            } else {
                dirtyFlags |= 0x410L;
            }
            if (emoji != null) {
                emojiDrawable = emoji.getEmojiDrawable();
            } else {
                emojiDrawable = null;
            }
            noEmojiDrawable = emojiDrawable == null;
            dirtyFlags |= noEmojiDrawable ? 8192L : 4096L;
            // The message depends only on the discussion, so an emoji-only change (bit 4) leaves
            // it null here, and it is not applied below.
            message = (dirtyFlags & 9L) != 0L && discussion != null ? discussion.getMessage() : null;
        } else {
            anonymous = false;
            noEmojiDrawable = false;
            emojiDrawable = null;
            message = null;
        }
        // Visibility depends only on the hidden flag or a full rebind (2|8); a null flag unboxes
        // to false and leaves the views visible.
        long hiddenFlags = dirtyFlags & 0xaL;
        int visibility;
        if (hiddenFlags != 0L) {
            boolean isHidden = ViewDataBinding.safeUnbox(hidden);
            dirtyFlags |= isHidden ? 128L : 64L;
            visibility = isHidden ? View.GONE : View.VISIBLE;
        } else {
            visibility = View.VISIBLE;
        }
        String userName;
        String profilePic;
        if ((0x410L & dirtyFlags) != 0L) {
            UserProfileData creator;
            if (discussion != null) {
                creator = discussion.getCreator();
            } else {
                creator = null;
            }
            // For a non-anonymous entry with no creator, both values stay null.
            userName = (0x400L & dirtyFlags) != 0L && creator != null ? creator.getUserName() : null;
            profilePic = (dirtyFlags & 0x10L) != 0L && creator != null ? creator.getProfilePic() : null;
        } else {
            profilePic = null;
            userName = null;
        }
        if ((dirtyFlags & 0xdL) != 0L) {
            // When the emoji supplies no drawable, a fixed drawable resource is used as the
            // placeholder image.
            if (noEmojiDrawable) {
                emojiDrawable = AppCompatResources.getDrawable(this.emojiView.getContext(), 2131231147);
            }
        } else {
            emojiDrawable = null;
        }
        if ((dirtyFlags & 0x800L) != 0L) {
            hasEmoji = emoji != null;
            if (hasEmoji) {
                dirtyFlags |= 0x200L;
            } else {
                dirtyFlags |= 0x100L;
            }
        }
        long bindFlags = 0xdL & dirtyFlags;
        // Anonymous discussions show no profile picture.
        if (bindFlags == 0L || anonymous) {
            profilePic = null;
        }
        // Example: an anonymous discussion with an emoji, after only setEmoji (dirty 4). Bits
        // 0x820 and then 0x200 are added, so the name comes from the emoji, the picture is nulled
        // and the message is not touched.
        String anonymousName = (dirtyFlags & 0x200L) != 0L && emoji != null ? emoji.getName(getRoot().getContext()) : null;
        if ((dirtyFlags & 0x800L) != 0L) {
            if (!hasEmoji) {
                // An anonymous discussion with no emoji falls back to a fixed string resource for
                // the name.
                anonymousName = this.nameView.getResources().getString(2132017760);
            }
        } else {
            anonymousName = null;
        }
        // Non-anonymous entries show the creator's user name; either name is applied only when
        // bindFlags is nonzero.
        String displayName = bindFlags != 0L ? (anonymous ? anonymousName : userName) : null;
        if ((dirtyFlags & 0xaL) != 0L) {
            this.emojiView.setVisibility(visibility);
            this.messageView.setVisibility(visibility);
            this.nameView.setVisibility(visibility);
        }
        if (bindFlags != 0L) {
            CommonUtils.setCircularImage(this.emojiView, profilePic, emojiDrawable);
            TextViewBindingAdapter.setText(this.nameView, displayName);
        }
        if ((dirtyFlags & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.messageView, message);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is part of every mask executeBindings checks, so this bit alone refreshes all
            // three views.
            this.mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every field, so no field notification marks this binding dirty.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // These ids match the ones the setters pass to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type fails the cast.
        if (6 == variableId) {
            setDiscussion((Discussion) value);
        } else if (11 == variableId) {
            setHidden((Boolean) value);
        } else if (2 != variableId) {
            return false;
        } else {
            setEmoji((AnonymousEmoji) value);
        }
        return true;
    }

    public DiscussionBindingImpl(DataBindingComponent component, View root, ImageView emojiView, TagableTextView messageView, TextView nameView) {
        super(component, root, emojiView, messageView, nameView);
    }
}
