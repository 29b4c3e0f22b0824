/*
 * Concrete binding for a question card: it takes a DisplayQuestion and a
 * ComposeQuestionViewHolder, and fills the question text, the like button's text and the compose
 * view's visibility from the question. The like and share buttons get fixed ClickListener
 * callbacks; onClick reads both variables at click time and calls the holder's redirectToComment
 * or redirectToShare. The divider gets a cached BindingClickListener aimed at the current holder.
 * Setters set bits in mDirtyFlags and request a rebind, and executeBindings applies only the parts
 * whose masks match. No fields are observed, so changes inside a question appear only after it is
 * set again or the binding is invalidated.
 */
package app.binding2;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import java.util.List;

import app.callback.ClickHandler;
import app.callback.ClickListener;

public final class DisplayQuestionBinding2 extends DisplayQuestionBindingBase implements ClickHandler {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps one view resource id to slot 6, the inner ConstraintLayout.
        sViewsWithIds.put(2131362077, 6);
    }
    public final ClickListener mCallback3;
    public final ClickListener mCallback2;
    public BindingClickListener mActionsHolder;

    @Override
    public final void onClick(int id, android.view.View view){
        // The case ids match the second constructor argument of mCallback2 (1, like button) and
        // mCallback3 (2, share button).
        switch(id) {
            case 1: {
                com.obvadex.ui.main.explore.DisplayQuestion question = mQuestion;
                app.explore.questions.ComposeQuestionViewHolder viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // Nothing happens unless both the view model and the question are set; the view
                // model's options and index are passed along with the question.
                if ((viewModel) != (null)) {
                    viewModelJavaLangObjectNull = ((question) != (null));
                    if (viewModelJavaLangObjectNull) {
                        List options = viewModel.options;
                        Integer index = viewModel.index;
                        // redirectToComment
                        (viewModel.redirectToComment).invoke(question, options, index);
                    }
                }
                break;
            }
            case 2: {
                com.obvadex.ui.main.explore.DisplayQuestion question = mQuestion;
                app.explore.questions.ComposeQuestionViewHolder viewModel = mViewModel;
                boolean viewModelJavaLangObjectNull = false;
                // Share needs the same two non-null variables but passes only the question.
                if ((viewModel) != (null)) {
                    viewModelJavaLangObjectNull = (question) != (null);
                    if (viewModelJavaLangObjectNull) {
                        // redirectToShare
                        (viewModel.redirectToShare).invoke(question);
                    }
                }
                break;
            }
        }
    }
    public DisplayQuestionBinding2(android.view.View root, DataBindingComponent bindingComponent) {
        // Seven slots: 0 to 5 come from binding tags and 6 from sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private DisplayQuestionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root card, 1 the divider, 2 the question text, 3 the compose view, 4 the
        // like button and 5 the share button.
        super(bindingComponent, root
            , (com.google.android.material.card.MaterialCardView) bindings[0]
            , (android.widget.Button) bindings[4]
            , (com.obvadex.util.ui.widget.TagableTextView) bindings[2]
            , (androidx.compose.ui.platform.ComposeView) bindings[3]
            , (android.widget.Button) bindings[5]
            , (android.view.View) bindings[1]
            );
        ConstraintLayout layout = (ConstraintLayout) bindings[6];
        this.card.setTag(null);
        this.likeButton.setTag(null);
        this.questionText.setTag(null);
        this.composeView.setTag(null);
        this.shareButton.setTag(null);
        this.divider.setTag(null);
        setRootTag(root);
        // Ids 2 and 1 select the share and like branches of onClick.
        mCallback3 = new ClickListener(this, 2);
        mCallback2 = new ClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the initial-bind bit; masks 0x5, 0x4 and 0x6 all contain it, so every
                // view is rewritten on the next pass.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 21 sets the question and id 28 the view model; other ids return false.
        if (21 == variableId) {
            setQuestion((com.obvadex.ui.main.explore.DisplayQuestion) variable);
        }
        else if (28 == variableId) {
            setViewModel((app.explore.questions.ComposeQuestionViewHolder) variable);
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
            // Bit 0x1 reruns the question-derived texts and visibility (mask 0x5) but not the
            // click wiring.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public final void setViewModel(app.explore.questions.ComposeQuestionViewHolder ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 only re-aims the divider's listener (mask 0x6); the button callbacks read
            // mViewModel when clicked.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable field is ever registered, so there is never a field change to
        // handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obvadex.restful.pojo.QuestionType questionQuestionType = null;
        int questionsListViewVisibility = 0;
        java.lang.String stringValueOfQuestionTotalNumberOfDiscussions = null;
        java.lang.String likeButtonResourcesGetStringQuestionTotalNumberOfDiscussionsEq0StringValueOfQuestionTotalNumberOfDiscussions = null;
        android.text.Spanned questionSubjectViewContext = null;
        boolean questionQuestionTypeEnumValueVOTE = false;
        com.obvadex.ui.main.explore.DisplayQuestion question = mQuestion;
        boolean questionQuestionTypeEnumValueTEXT_ONLY = false;
        app.explore.questions.ComposeQuestionViewHolder viewModel = mViewModel;
        int questionTotalNumberOfDiscussions = 0;
        boolean questionTotalNumberOfDiscussionsEq0 = false;
        BindingClickListener actionsHolder = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // With a null question the type stays null and the count stays 0. The like button
                // then shows the zero-count string, the question text is cleared and the compose
                // view is hidden.
                if (question != null) {
                    // read question.questionType
                    questionQuestionType = question.getQuestionType();
                    // read question.totalNumberOfDiscussions
                    questionTotalNumberOfDiscussions = question.getTotalNumberOfDiscussions();
                    // read question.getSubject(context)
                    questionSubjectViewContext = question.getSubject(getRoot().getContext());
                }


                // read question.questionType == enumValueVOTE
                questionQuestionTypeEnumValueVOTE = (questionQuestionType) == (com.obvadex.restful.pojo.QuestionType.VOTE);
                // read question.totalNumberOfDiscussions == 0
                questionTotalNumberOfDiscussionsEq0 = (questionTotalNumberOfDiscussions) == (0);
            // Local-only branch bits: 0x40 for a VOTE question and 0x20 otherwise; 0x100 for zero
            // discussions and 0x80 otherwise.
            if((dirtyFlags & 0x5L) != 0) {
                if(questionQuestionTypeEnumValueVOTE) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(questionTotalNumberOfDiscussionsEq0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        // The listener is created once and kept in mActionsHolder; later passes only change its
        // target. With a null view model the local stays null and the divider's listener is
        // removed below.
        if ((dirtyFlags & 0x6L) != 0 && viewModel != null) {
                actionsHolder = mActionsHolder;
                if (actionsHolder == null) {
                    actionsHolder = new BindingClickListener(3);
                    mActionsHolder = actionsHolder;
                }
                actionsHolder.target = viewModel;
        }
        // TEXT_ONLY is compared only for questions that are not VOTE; for VOTE the flag is set to
        // true further down.
        if ((dirtyFlags & 0x20L) != 0) {
                // read question.questionType == enumValueTEXT_ONLY
                questionQuestionTypeEnumValueTEXT_ONLY = (questionQuestionType) == (com.obvadex.restful.pojo.QuestionType.TEXT_ONLY);
        }
        // Only a non-zero count is formatted; for example, 12 discussions give the text "12".
        if ((dirtyFlags & 0x80L) != 0) {
                // read String.valueOf(question.totalNumberOfDiscussions)
                stringValueOfQuestionTotalNumberOfDiscussions = java.lang.String.valueOf(questionTotalNumberOfDiscussions);
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // vote questions count as shown too
                if (questionQuestionTypeEnumValueVOTE) {
                    questionQuestionTypeEnumValueTEXT_ONLY = true;
                }
                // Zero discussions show a string resource in place of the number.
                likeButtonResourcesGetStringQuestionTotalNumberOfDiscussionsEq0StringValueOfQuestionTotalNumberOfDiscussions = ((questionTotalNumberOfDiscussionsEq0) ? (likeButton.getResources().getString(2132017762)) : (stringValueOfQuestionTotalNumberOfDiscussions));
            // 0x10 and 0x8 record whether the compose view will be shown.
            if((dirtyFlags & 0x5L) != 0) {
                if(questionQuestionTypeEnumValueTEXT_ONLY) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                // VISIBLE for VOTE or TEXT_ONLY questions, GONE for any other type or for no type.
                questionsListViewVisibility = ((questionQuestionTypeEnumValueTEXT_ONLY) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.likeButton, likeButtonResourcesGetStringQuestionTotalNumberOfDiscussionsEq0StringValueOfQuestionTotalNumberOfDiscussions);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.questionText, questionSubjectViewContext);
            this.composeView.setVisibility(questionsListViewVisibility);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Installed only on the initial bind, since both callbacks are final and read their
            // variables when clicked.
            this.likeButton.setOnClickListener(mCallback2);
            this.shareButton.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            this.divider.setOnClickListener(actionsHolder);
        }
    }
    // bit 0: question, 1: view model, 2: initial bind; higher bits record branch results
    public long mDirtyFlags = 0xffffffffffffffffL;
}
