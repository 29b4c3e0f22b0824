/*
 * Shows a DisplayQuestion in the question card. setQuestion stores it, sets bit 1 and requests a
 * rebind, and executeBindings then writes the subject text and the avatar; bit 2, set by
 * invalidateAll, forces the same refresh. The creator's picture is read only for questions that
 * are not anonymous.
 */
package app.binding2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiTextView;

import app.util.CommonUtils;
import com.google.android.material.card.MaterialCardView;
import com.obvadex.R;
import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.ui.main.explore.DisplayQuestion;

public final class QuestionItemBinding2 extends QuestionCardBinding2 {
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Bit 1 means the question changed and bit 2 means invalidate-all; bits 4 and 8 are set during
     * executeBindings to record whether the question is anonymous.
     */
    public long dirtyFlags;

    static {
        viewIdMap.put(R.id.textDesc, 3);
    }

    public QuestionItemBinding2(DataBindingComponent bindingComponent, View root, MaterialCardView cardView, EmojiTextView subjectText, ImageView avatar) {
        super(bindingComponent, root, cardView, subjectText, avatar);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags2;
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DisplayQuestion displayQuestion = this.question;
        // Mask 3 is the question or invalidate-all; a null question leaves the subject null and
        // isAnonymous false.
        long j = dirtyFlags2 & 3;
        String avatarUrl = null;
        boolean isAnonymous = false;
        Spanned subject = null;
        if (j != 0) {
            if (displayQuestion != null) {
                subject = displayQuestion.getSubject(getRoot().getContext());
                isAnonymous = displayQuestion.isAnonymousQuestion();
            }
            if (j != 0) {
                if (isAnonymous) {
                    dirtyFlags2 |= 8;
                } else {
                    dirtyFlags2 |= 4;
                }
            }
        }
        String profilePic = null;
        // Bit 4 means not anonymous, and only then are the creator and its picture read; a null
        // creator gives a null URL. Example: a non-anonymous question whose creator has picture p
        // passes p to the avatar, while an anonymous one sets bit 8 and passes null.
        if ((dirtyFlags2 & 4) != 0) {
            UserProfileData creator = displayQuestion != null ? displayQuestion.getCreator() : null;
            profilePic = creator != null ? creator.getProfilePic() : null;
        }
        long j2 = dirtyFlags2 & 3;
        // anonymous questions show the placeholder instead of the creator's picture
        if (j2 != 0 && !isAnonymous) {
            avatarUrl = profilePic;
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.subjectText, subject);
            ImageView avatarView = this.avatar;
            // A fixed drawable resource is passed with the URL to setCircularImage.
            CommonUtils.setCircularImage(avatarView, avatarUrl, AppCompatResources.getDrawable(avatarView.getContext(), 2131231147));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is part of mask 3, so the next pass rewrites both views.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 21, the question, is accepted; other ids return false.
        if (21 != variableId) {
            return false;
        }
        setQuestion((DisplayQuestion) variable);
        return true;
    }

    @Override
    public final void setQuestion(DisplayQuestion question2) {
        this.question = question2;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }
}
