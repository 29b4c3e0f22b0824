/*
 * Concrete binding for the cell_campaign_openend_question layout. setQuestion stores the question,
 * sets dirty bit 0x1 and requests a rebind, and executeBindings later writes the question's
 * subject into subjectView and loads its image into imageView. It observes no fields, so only
 * setQuestion and invalidateAll create work, and both write the dirty-flag field under the
 * instance lock.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.common.currency.CurrencyEditText;

public final class DisplayQuestionBindingImpl extends DisplayQuestionBinding3  {

    /**
     * Maps eleven view resource ids to the binding indices 3 through 13.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131362560, 3);
        sViewsWithIds.put(2131362563, 4);
        sViewsWithIds.put(2131362562, 5);
        sViewsWithIds.put(2131362564, 6);
        sViewsWithIds.put(2131362745, 7);
        sViewsWithIds.put(2131362159, 8);
        sViewsWithIds.put(2131362094, 9);
        sViewsWithIds.put(2131362666, 10);
        sViewsWithIds.put(2131362537, 11);
        sViewsWithIds.put(2131362095, 12);
        sViewsWithIds.put(2131362706, 13);
    }

    public long mDirtyFlags;

    public DisplayQuestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, LinearLayout container, CurrencyEditText priceInput, EmojiTextView subjectView, TextInputEditText answerInput, TextView titleView, ImageView imageView, ConstraintLayout headerLayout, AspectRatioFrameLayout videoFrame, ConstraintLayout contentLayout, StyledPlayerView playerView, NestedScrollView scrollView, TextView descriptionView, TextInputLayout inputLayout) {
        super(bindingComponent, root, container, priceInput, subjectView, answerInput, titleView, imageView, headerLayout, videoFrame, contentLayout, playerView, scrollView, descriptionView, inputLayout);
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 21 is the only variable this layout accepts; any other id returns false.
        if (21 == variableId) {
            setQuestion((com.obvadex.ui.main.explore.DisplayQuestion) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setQuestion(com.obvadex.ui.main.explore.DisplayQuestion Question) {
        this.mQuestion = Question;
        synchronized(this) {
            // Setting the bit under the lock keeps it from being lost while executeBindings is
            // copying and clearing the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every slot, because the constructor registered none.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.text.Spanned questionGetSubjectSubjectViewAndroidTextGetSpan = null;
        java.lang.String questionImage = null;
        com.obvadex.ui.main.explore.DisplayQuestion question = mQuestion;
        // 0x3 covers a new question (0x1) and a full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {

                // A null question leaves both values null, which clears the subject text and
                // passes a null image to loadImageOrResource.
                if (question != null) {
                    // read question.getSubject(getRoot().getContext())
                    questionGetSubjectSubjectViewAndroidTextGetSpan = question.getSubject(getRoot().getContext());
                    // read question.getImage()
                    questionImage = question.getImage();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subjectView, questionGetSubjectSubjectViewAndroidTextGetSpan);
            app.util.CommonUtils.loadImageOrResource(this.imageView, questionImage, false, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Replaces pending bits with 0x2, which the 0x3 test in executeBindings covers.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
}
