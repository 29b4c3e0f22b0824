/*
 * Binds a DisplayQuestion onto the slider-question views: the subject text, the question image,
 * and the labels of the first and last options. setQuestion, also reached through setVariable with
 * id 21, stores the question, sets bit 0 and requests a rebind; invalidateAll sets bit 1.
 * executeBindings takes and clears the flags under the lock, then rewrites all four views when
 * either bit is set. The last option's label goes to firstTextView and the first option's label to
 * secondTextView.
 */
package app.binding2;

import android.text.Spanned;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.emoji.widget.EmojiTextView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.slider.Slider;
import com.obvadex.ui.main.explore.DisplayQuestion;

import java.util.List;

import app.campaign.DisplayOption;
import app.util.CommonUtils;

public final class MediaQuestionBinding extends QuestionDetailBinding2 {
    public static final SparseIntArray viewIdMap;
    /**
     * Bit 0 marks a new question, bit 1 a full invalidation; every access happens under
     * synchronized(this).
     */
    public long dirtyFlags;

    static {
        (viewIdMap = new SparseIntArray()).put(2131362560, 5);
        MediaQuestionBinding.viewIdMap.put(2131362563, 6);
        MediaQuestionBinding.viewIdMap.put(2131362562, 7);
        MediaQuestionBinding.viewIdMap.put(2131362564, 8);
        MediaQuestionBinding.viewIdMap.put(2131362572, 9);
        MediaQuestionBinding.viewIdMap.put(2131362655, 10);
        MediaQuestionBinding.viewIdMap.put(2131362652, 11);
    }

    public MediaQuestionBinding(final DataBindingComponent dataBindingComponent, final View view, final EmojiTextView emojiTextView, final ImageView imageView, final ConstraintLayout constraintLayout, final AspectRatioFrameLayout aspectRatioFrameLayout, final ConstraintLayout constraintLayout2, final StyledPlayerView styledPlayerView, final NestedScrollView nestedScrollView, final Slider slider, final EmojiTextView emojiTextView2, final EmojiTextView emojiTextView3, final EmojiTextView emojiTextView4) {
        super(dataBindingComponent, view, emojiTextView, imageView, constraintLayout, aspectRatioFrameLayout, constraintLayout2, styledPlayerView, nestedScrollView, slider, emojiTextView2, emojiTextView3, emojiTextView4);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Snapshot and clear under the lock, so a setQuestion arriving mid-pass sets a fresh
            // bit and triggers another pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DisplayQuestion question = this.question;
        // Mask 0x3 covers both bits, so a new question and invalidateAll refresh the same four
        // views.
        final long questionDirty = dirtyFlags & 0x3L;
        Spanned subject;
        String image;
        String firstLabel;
        String lastLabel;
        if (questionDirty != 0L) {
            List<DisplayOption> options;
            if (question != null) {
                options = question.getOptions();
                // The subject is built with a Context, taken from the root view.
                subject = question.getSubject(this.getRoot().getContext());
                image = question.getImage();
            }
            else {
                options = null;
                image = null;
                subject = null;
            }
            DisplayOption firstOption;
            int size;
            if (options != null) {
                // getFromList yields null for an index outside the list, which keeps both lookups
                // free of exceptions.
                firstOption = ViewDataBinding.getFromList(options, 0);
                size = options.size();
            }
            else {
                size = 0;
                firstOption = null;
            }
            firstLabel = firstOption != null ? firstOption.getLabel() : null;
            // This turns size into the last index. With one option it is 0, so both labels show
            // the same option; with an empty list it is -1, getFromList gives null and both labels
            // stay null.
            size--;
            DisplayOption lastOption;
            if (options != null) {
                lastOption = ViewDataBinding.getFromList(options, size);
            }
            else {
                lastOption = null;
            }
            lastLabel = lastOption != null ? lastOption.getLabel() : null;
        }
        else {
            // These nulls are never applied, because the view updates below use the same dirty
            // check.
            lastLabel = null;
            image = null;
            subject = null;
            firstLabel = null;
        }
        if (questionDirty != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subject);
            CommonUtils.loadImageOrResource(this.imageView, image, false, null);
            TextViewBindingAdapter.setText(this.firstTextView, lastLabel);
            TextViewBindingAdapter.setText(this.secondTextView, firstLabel);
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
            // Overwrites any pending bit; that loses nothing, since bit 1 alone makes
            // executeBindings refresh every view.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Id 21 is the only variable this binding accepts; false tells the caller the id was not
        // handled.
        if (21 == n) {
            this.setQuestion((DisplayQuestion)o);
            return true;
        }
        return false;
    }

    @Override
    public void setQuestion(final DisplayQuestion question) {
        this.question = question;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Reuses id 21, the same id setVariable matches, so observers and setVariable callers
        // agree on the property.
        this.notifyPropertyChanged(21);
        super.requestRebind();
    }
}
