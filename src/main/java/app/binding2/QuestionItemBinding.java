/*
 * Binds one question card from a DisplayQuestion. setQuestion stores the question and marks bit 1,
 * invalidateAll marks bit 2, and executeBindings on either bit writes the date, subject, avatar
 * and author name. Anonymous questions show a fixed string as the author and no creator picture.
 * Other questions use the creator's user name and picture.
 */
package app.binding2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.card.MaterialCardView;
import com.obvadex.restful.pojo.UserProfileData;
import com.obvadex.ui.main.explore.DisplayQuestion;
import com.obvadex.util.ui.widget.TagableTextView;

import app.util.CommonUtils;

public final class QuestionItemBinding extends QuestionTitleDetailsBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 question, 2 full rebind. Bits 4, 8, 16 and 32 are added only to the local copy
     * inside executeBindings.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131362015, 5);
        sViewsWithIds.put(2131362274, 6);
        sViewsWithIds.put(2131361969, 7);
        sViewsWithIds.put(2131362636, 8);
        sViewsWithIds.put(2131362137, 9);
        sViewsWithIds.put(2131362588, 10);
        sViewsWithIds.put(2131362138, 11);
        sViewsWithIds.put(2131362115, 12);
        sViewsWithIds.put(2131361971, 13);
    }

    public QuestionItemBinding(DataBindingComponent bindingComponent, View root, MaterialCardView cardView, MotionLayout motionLayout, TextView dateView, Button firstButton, TagableTextView subjectView, View firstView, View secondView, ImageView avatarView, TextView authorView, Button secondButton, Button thirdButton) {
        super(bindingComponent, root, cardView, motionLayout, dateView, firstButton, subjectView, firstView, secondView, avatarView, authorView, secondButton, thirdButton);
    }

    @Override
    public final void setQuestion(DisplayQuestion Question) {
        this.mQuestion = Question;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // 21 is also the only id setVariable accepts.
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DisplayQuestion question = this.mQuestion;
        boolean anonymous = false;
        String date;
        Spanned subject;
        String profilePic = null;
        if ((dirtyFlags & 3) != 0) {
            // A null question leaves anonymous false and the date and subject null, so the text
            // views are cleared and the creator branch runs with no creator.
            if (question != null) {
                anonymous = question.isAnonymousQuestion();
                date = question.getDate();
                // The subject is built as a Spanned using the root view's context.
                subject = question.getSubject(getRoot().getContext());
            } else {
                date = null;
                subject = null;
            }
            // A non-anonymous question adds 16|4, so the creator's name and picture are read
            // below. An anonymous question adds 32|8, which nothing here reads, so the creator is
            // skipped.
            dirtyFlags |= anonymous ? 40L : 20L;
        } else {
            date = null;
            subject = null;
        }
        String userName;
        String creatorPic;
        if ((dirtyFlags & 20) != 0) {
            UserProfileData profile = question != null ? question.getCreator() : null;
            userName = (16 & dirtyFlags) != 0 && profile != null ? profile.getUserName() : null;
            creatorPic = (4 & dirtyFlags) != 0 && profile != null ? profile.getProfilePic() : null;
        } else {
            creatorPic = null;
            userName = null;
        }
        String nameNoHtml;
        if ((dirtyFlags & 3) != 0) {
            // Anonymous questions hide the creator's picture and name.
            if (!anonymous) {
                profilePic = creatorPic;
            }
            // Example: for a non-anonymous question whose creator is null, bits 20 are added and
            // userName and creatorPic stay null. The author text is then cleared, and
            // setCircularImage receives a null picture and the fixed fallback drawable.
            nameNoHtml = anonymous ? this.authorView.getResources().getString(2132017760) : userName;
        } else {
            nameNoHtml = null;
        }
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.dateView, date);
            TextViewBindingAdapter.setText(this.subjectView, subject);
            ImageView imageView = this.avatarView;
            // The fallback drawable is loaded from the avatar view's own context on every bind
            // that reaches this branch.
            CommonUtils.setCircularImage(imageView, profilePic, AppCompatResources.getDrawable(imageView.getContext(), 2131231147));
            TextViewBindingAdapter.setText(this.authorView, nameNoHtml);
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
            // Bit 2 falls inside the mask 3 that executeBindings checks, so this bit alone
            // rewrites every bound view.
            this.mDirtyFlags = 2L;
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
        if (21 != variableId) {
            return false;
        }
        setQuestion((DisplayQuestion) value);
        return true;
    }
}
