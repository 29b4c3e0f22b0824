/*
 * Binds a Discussion and an optional AnonymousEmoji to a discussion row: one image's visibility, a
 * created-at text, a circular image and a second text. The constructor maps the inflated hierarchy
 * with mapBindings, clears view tags and calls invalidateAll so the first pass binds everything.
 * The setters record dirty bits 1 (discussion) and 2 (emoji), and invalidateAll uses bit 4.
 * executeBindings derives further bits to choose between the creator's name and picture for
 * non-anonymous posts and the emoji's name and drawable for anonymous ones.
 */
package app.binding2;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.util.CommonUtils;

import com.obvadex.restful.pojo.AnonymousEmoji;
import com.obvadex.restful.pojo.Discussion;
import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.util.ui.widget.TagableTextView;

public final class DiscussionBindingImpl2 extends DiscussionItemBinding {

    /**
     * Passed to mapBindings so the view with this key is stored at index 5 of the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362824, 5);
    }

    public DiscussionBindingImpl2(View view, DataBindingComponent dataBindingComponent) {
        // 6 is the size of the bindings array; the private constructor reads indexes 0 to 5.
        this(view, dataBindingComponent, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, sViewsWithIds));
    }

    private DiscussionBindingImpl2(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[4], (ImageView) bindings[1], (TagableTextView) bindings[5], (TextView) bindings[3], (TextView) bindings[2]);
        // The all-bits value is then replaced by invalidateAll's 4, so the first executeBindings
        // still runs every branch guarded by masks 5 and 7.
        mDirtyFlags = -1;

        // Tags are cleared after mapBindings has used them, and setRootTag then ties the root view
        // to this binding.
        avatar.setTag(null);
        badge.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        nameText.setTag(null);
        dateText.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setDiscussion(Discussion discussion) {
        this.mDiscussion = discussion;
        synchronized (this) {
            // OR-ing keeps any pending emoji or invalidate bits.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void setEmoji(AnonymousEmoji anonymousEmoji) {
        this.mEmoji = anonymousEmoji;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        Discussion discussion;
        AnonymousEmoji anonymousEmoji;
        boolean isAnonymous;
        String createdAt;
        Drawable emojiDrawable;
        boolean noEmojiDrawable;
        UserProfileData creator;
        String userName;
        String profilePic;
        boolean hasEmoji;

        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        discussion = this.mDiscussion;
        anonymousEmoji = this.mEmoji;
        String fallbackName = null;

        // dirtyFlag holds bits 1, 2 and 4. Zero means no input changed, and every derived value
        // keeps its default.
        long dirtyFlag = dirtyFlags & 7;

        int visibility;


        if (dirtyFlag != 0) {
            boolean isPublic = false;
            createdAt = null;
            visibility = 0;

            // Only a discussion change or a full invalidate recomputes visibility and the
            // created-at text. An emoji-only change leaves them at defaults, but the final block
            // guarded by mask 5 then skips applying them.
            if ((dirtyFlags & 5) != 0) {
                if (discussion != null) {
                    isPublic = discussion.isPublic();
                    createdAt = discussion.getCreatedAtForDisplay(getRoot().getContext());
                }

                if ((dirtyFlags & 5) != 0) {
                    dirtyFlags |= isPublic ? 16L : 8L;
                }
                // Public discussions hide the avatar view with GONE; all others show it.
                visibility = isPublic ? View.GONE : View.VISIBLE;

            } else {
                createdAt = null;

            }

            if (discussion != null) {
                isAnonymous = discussion.isAnonymous();
            } else {
                isAnonymous = false;
            }


            // Anonymous sets bits 1024 and 256, otherwise bits 512 and 128. Later branches test
            // 640 and 1024 to pick the data source.
            if ((dirtyFlags & 7) != 0) {
                if (isAnonymous) {
                    dirtyFlags |= 1280L;
                } else {
                    dirtyFlags |= 640L;
                }
            }

            if (anonymousEmoji != null) {
                emojiDrawable = anonymousEmoji.getEmojiDrawable();
            } else {
                emojiDrawable = null;
            }

            if (emojiDrawable == null) {
                noEmojiDrawable = true;
            } else {
                noEmojiDrawable = false;
            }

            if ((dirtyFlags & 7) != 0) {
                dirtyFlags |= noEmojiDrawable ? 64L : 32L;
            }
        } else {
            createdAt = null;
            emojiDrawable = null;
            visibility = 0;
            isAnonymous = false;
            noEmojiDrawable = false;
        }

        Drawable nullDrawable = null;

        // When the emoji is null or has no drawable, the fallback resource is loaded for the badge
        // image.
        if ((dirtyFlags & 7) != 0) {
            if (noEmojiDrawable) {
                nullDrawable = AppCompatResources.getDrawable(this.badge.getContext(), 2131231147);
            } else {
                nullDrawable = emojiDrawable;
            }
        }

        // Reached only for non-anonymous discussions, because bits 512 and 128 are set only on
        // that path. The creator may still be null, which leaves the name and picture null.
        if ((dirtyFlags & 640) != 0) {
            if (discussion != null) {
                creator = discussion.getCreator();
            } else {
                creator = null;
            }

            long dirtyFlag1 = dirtyFlags & 512;
            if (dirtyFlag1 != 0 && creator != null) {
                userName = creator.getUserName();
            } else {
                userName = null;
            }

            if ((dirtyFlags & 128) != 0 && creator != null) {
                profilePic = creator.getProfilePic();
            } else {
                profilePic = null;
            }
        } else {
            userName = null;
            profilePic = null;
        }

        String dateText = null;
        long dirtyFlag2 = dirtyFlags & 1024;
        // Anonymous path: bit 4096 is set when an emoji object exists, 2048 otherwise.
        if (dirtyFlag2 != 0) {
            if (anonymousEmoji != null) {
                hasEmoji = true;
            } else {
                hasEmoji = false;
            }

            if ((dirtyFlags & 1024) != 0) {
                if (hasEmoji) {
                    dirtyFlags |= 4096L;
                } else {
                    dirtyFlags |= 2048L;
                }
            }
        } else {
            hasEmoji = false;
        }

        // Anonymous discussions show no profile picture
        if ((dirtyFlags & 7) == 0 || isAnonymous) {
            profilePic = null;
        }

        // Example: an anonymous discussion with an emoji yields bits 1024 and 4096, so the text
        // becomes the emoji's name. Without an emoji, the next block substitutes string
        // 2132017760.
        if ((dirtyFlags & 4096) != 0 && anonymousEmoji != null) {
            dateText = anonymousEmoji.getName(getRoot().getContext());
        } else {
            dateText = fallbackName;
        }

        if ((dirtyFlags & 1024) != 0) {
            if (!hasEmoji) {
                dateText = this.dateText.getResources().getString(2132017760);
            }
        } else {
            dateText = null;
        }
        long dirtyFlag3 = dirtyFlags & 7;
        if (dirtyFlag3 != 0) {
            // For non-anonymous discussions the creator's user name replaces anything the
            // anonymous path produced, so the text shows userName, which may be null.
            if (!isAnonymous) {
                dateText = userName;
            }
        } else {
            dateText = null;
        }
        // Example: setEmoji alone sets only bit 2, so avatar visibility and the created-at text
        // stay as they were, while the image and second text are rebound.
        if ((dirtyFlags & 5) != 0) {
            this.avatar.setVisibility(visibility);
            TextViewBindingAdapter.setText(this.nameText, createdAt);
        }

        if ((dirtyFlags & 7) != 0) {
            // profilePic is null for anonymous discussions, so only the chosen drawable is
            // supplied there.
            CommonUtils.setCircularImage(this.badge, profilePic, nullDrawable);
            TextViewBindingAdapter.setText(this.dateText, dateText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Id 6 routes to setDiscussion and id 2 to setEmoji; any other id returns false. A value
        // of the wrong type throws ClassCastException.
        boolean handled = true;
        if (6 == variableId) {
            setDiscussion((Discussion) value);
        } else if (2 != variableId) {
            handled = false;
        } else {
            setEmoji((AnonymousEmoji) value);
        }
        return handled;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
