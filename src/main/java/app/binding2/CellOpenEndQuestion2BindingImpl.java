/*
 * Data binding for the open-end question row. It maps the row's views once, then records which of
 * its two variables changed as bits in mDirtyFlags. On the next rebind, it attaches a click
 * listener to the divider that forwards to the current QuestionShareViewHolder. The question
 * variable is stored but drives no view here. Each setter marks its bit, notifies observers and
 * requests a rebind. executeBindings then takes and clears the flags under the lock before acting
 * on them.
 */
package app.binding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingComponent;

import com.obvadex.R;
import com.obvadex.ui.main.explore.DisplayQuestion;

import app.explore.questions.QuestionShareViewHolder;

/**
 * Binding of cell_open_end_question2, the open-end question row. The adapter sets the compose
 * content itself; the binding hands the row holder to the divider's click, which opens the
 * question's title details (BindingClickListener kind 2), as cell_question2 does with kind 3.
 * Dirty bits: 0x1 question, 0x2 viewModel, 0x4 full rebind.
 */
public final class CellOpenEndQuestion2BindingImpl extends DisplayQuestionBaseBinding {
    /**
     * Maps each bound view's id to its slot in the array that mapBindings fills. Slot 0 is the
     * root, so six slots are requested.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.openEndContent, 1);
        sViewsWithIds.put(R.id.composeView, 2);
        sViewsWithIds.put(R.id.divider, 3);
        sViewsWithIds.put(R.id.btnDeny, 4);
        sViewsWithIds.put(R.id.btnInvite, 5);
    }

    public BindingClickListener mViewModelTitleDetails;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces this with the
     * full-rebind bit alone.
     */
    public long mDirtyFlags = -1L;

    public CellOpenEndQuestion2BindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private CellOpenEndQuestion2BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow sViewsWithIds: btnDeny 4, composeView 2, btnInvite 5, divider 3. Slot 1
        // (openEndContent) is mapped but kept by no field.
        super(bindingComponent, root, (Button) bindings[4], (ComposeView) bindings[2], (Button) bindings[5],
                (View) bindings[3]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 21 and 28 are the question and viewModel variables. Any other id returns false, so
        // the caller knows the variable does not belong to this layout.
        if (21 == variableId) {
            setQuestion((DisplayQuestion) variable);
        } else if (28 == variableId) {
            setViewModel((QuestionShareViewHolder) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setQuestion(DisplayQuestion Question) {
        this.mQuestion = Question;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setViewModel(QuestionShareViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuestionShareViewHolder viewModel = mViewModel;
        BindingClickListener titleDetails = null;
        // One listener is created lazily and retargeted; with no holder the click is cleared.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
            titleDetails = mViewModelTitleDetails;
            if (titleDetails == null) {
                titleDetails = new BindingClickListener(2);
                mViewModelTitleDetails = titleDetails;
            }
            titleDetails.target = viewModel;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.divider.setOnClickListener(titleDetails);
        }
    }
}
