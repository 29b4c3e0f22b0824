/*
 * Binds a DisplayQuestion to a question cell by loading two images: the question's background into
 * a view kept by this class, and its image into the inherited badge view. The constructor looks up
 * every view once, clears the binding tags and calls invalidateAll. After that, setQuestion and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later reads and
 * clears those bits under the object lock before it touches the views. Bit 1 means the question
 * changed and bit 2 means a full rebind, and either one leads to the same two image loads.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.obvadex.ui.main.explore.DisplayQuestion;

import app.util.CommonUtils;

public final class DisplayQuestionBindingImpl2 extends DisplayQuestionBinding4 {
    /**
     * Maps layout view ids to slots in the bindings array that mapBindings fills. Slots 0 to 2 are
     * absent here because those views are found by their binding tags, which the constructor
     * clears afterwards.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * These are the pending-change bits, which executeBindings reads and resets together. Every
     * access is synchronized on this, so a bit set during a rebind is not lost when
     * executeBindings zeroes the field.
     */
    public long mDirtyFlags;
    public final ImageView backgroundImage;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362077, 3);
        sparseIntArray.put(2131362119, 4);
        sparseIntArray.put(2131362526, 5);
        sparseIntArray.put(2131362297, 6);
        sparseIntArray.put(2131362295, 7);
        sViewsWithIds.put(2131362628, 8);
        sViewsWithIds.put(2131362754, 9);
        sViewsWithIds.put(2131362003, 10);
        sViewsWithIds.put(2131362740, 11);
        sViewsWithIds.put(2131362742, 12);
        sViewsWithIds.put(2131362868, 13);
        sViewsWithIds.put(2131362867, 14);
        sViewsWithIds.put(2131362527, 15);
        sViewsWithIds.put(2131362298, 16);
        sViewsWithIds.put(2131362338, 17);
        sViewsWithIds.put(2131362296, 18);
        sViewsWithIds.put(2131362335, 19);
        sViewsWithIds.put(2131362755, 20);
        sViewsWithIds.put(2131362741, 21);
        sViewsWithIds.put(2131362739, 22);
        sViewsWithIds.put(2131362753, 23);
        sViewsWithIds.put(2131361995, 24);
        sViewsWithIds.put(2131362738, 25);
        sViewsWithIds.put(2131362560, 26);
        sViewsWithIds.put(2131362563, 27);
        sViewsWithIds.put(2131362562, 28);
        sViewsWithIds.put(2131362564, 29);
        sViewsWithIds.put(2131362579, 30);
        sViewsWithIds.put(2131362745, 31);
        sViewsWithIds.put(2131362159, 32);
        sViewsWithIds.put(2131361971, 33);
    }

    public DisplayQuestionBindingImpl2(View view, DataBindingComponent bindingComponent) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 34, null, sViewsWithIds));
    }

    private DisplayQuestionBindingImpl2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast takes a fixed slot, so these slot numbers must stay in step with sViewsWithIds
        // and the layout. For example, slot 24 becomes cardView, slot 10 becomes image and slot 0
        // becomes scrollView.
        super(bindingComponent, view, (MaterialCardView) bindings[24], (ImageView) bindings[10], (EmojiTextView) bindings[4], (TextInputEditText) bindings[32], (ImageView) bindings[7], (ImageView) bindings[18], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[15], (ImageView) bindings[1], (ConstraintLayout) bindings[26], (AspectRatioFrameLayout) bindings[28], (ConstraintLayout) bindings[27], (StyledPlayerView) bindings[29], (RecyclerView) bindings[30], (NestedScrollView) bindings[0], (Slider) bindings[8], (TextView) bindings[22], (TextView) bindings[11], (TextView) bindings[21], (TextView) bindings[12], (TextInputLayout) bindings[31], (TextView) bindings[23], (TextView) bindings[9], (TextView) bindings[20], (WebView) bindings[14]);
        this.mDirtyFlags = -1L;
        Space space = (Space) bindings[33];
        ConstraintLayout firstLayout = (ConstraintLayout) bindings[3];
        ImageView firstImage = (ImageView) bindings[6];
        ImageView secondImage = (ImageView) bindings[16];
        ConstraintLayout secondLayout = (ConstraintLayout) bindings[19];
        ConstraintLayout thirdLayout = (ConstraintLayout) bindings[17];
        TextView label = (TextView) bindings[25];
        LinearLayout linearLayout = (LinearLayout) bindings[13];
        this.backgroundImage = (ImageView) bindings[2];
        this.backgroundImage.setTag(null);
        this.badge.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(view);
        // Marks a full rebind, so the first executeBindings runs both image loads even if no
        // question is ever set.
        invalidateAll();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        long dirtyFlags;
        String image;
        String background;
        // Copying and zeroing the flags in one locked step means a setQuestion that arrives
        // mid-bind sets a fresh bit and requests another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        DisplayQuestion displayQuestion = this.question;
        // Mask 3 covers both the question bit and the full-rebind bit. With a null question the
        // getters are skipped and both loads receive null. Example: after invalidateAll alone the
        // flags are 2 and question is null, so both loader calls get null.
        if ((dirtyFlags & 3) == 0 || displayQuestion == null) {
            image = null;
            background = null;
        } else {
            background = displayQuestion.getBackground();
            image = displayQuestion.getImage();
        }
        if ((dirtyFlags & 3) != 0) {
            CommonUtils.loadImageOrResource(this.backgroundImage, background, false, null);
            CommonUtils.loadImageOrResource(this.badge, image, false, null);
        }
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because bit 2 on its own already passes every mask test in
            // executeBindings.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    // androidx.databinding.ViewDataBinding
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 21 is accepted, the same id that setQuestion notifies. Any other id
        // returns false, which tells the caller the variable was not bound here.
        if (21 != variableId) {
            return false;
        }
        setQuestion((DisplayQuestion) variable);
        return true;
    }

    @Override // app.binding2.DisplayQuestionBinding4
    public final void setQuestion(DisplayQuestion displayQuestion) {
        this.question = displayQuestion;
        synchronized (this) {
            // OR-ing keeps a pending full-rebind bit. A question set right after construction,
            // before the first pass runs, therefore leaves flags 3.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
}
