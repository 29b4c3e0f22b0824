/*
 * Concrete binding for the action card: it takes a VoteViewModel, watches seven of its LiveData
 * fields and copies their current values onto the card's views. Setting the view model, or a
 * change in any of those LiveData, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears the bits and updates only the views whose mask matches.
 * voteResult supplies the icon drawable, mediaUri the title, submitStatus the subtitle,
 * selectedAnswer and progress the positive button's text and listener, and errorMessage and
 * isVoted the negative button's text and listener.
 */
package app.binding2;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ActionCardBinding extends AbstractActionCardBinding {

    public ActionCardBinding(android.view.View root, DataBindingComponent bindingComponent) {
        // mapBindings collects six views from the layout's binding tags into slots 0 to 5; there
        // are no included layouts and no id-only views, hence the two nulls.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
    }
    private ActionCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root CardView, 1 the icon, 2 the subtitle, 3 the title, and 4 and 5 the
        // positive and negative buttons.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clearing each tag removes the binding marker that mapBindings read. setRootTag then
        // records this binding on the root view so it can be found from that view.
        this.icon.setTag(null);
        ((androidx.cardview.widget.CardView) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Only schedules the first full bind; executeBindings does not run inside the constructor.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing: all pending bits are replaced by the initial-bind bit
                // 0x100. Every mask in executeBindings includes 0x100, so the next pass refreshes
                // every view.
                mDirtyFlags = 0x100L;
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
        // 30 is the only variable id this layout accepts; any other id returns false so the caller
        // can tell the variable does not belong here.
        if (30 == variableId) {
            setViewModel((app.viewmodel.VoteViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setViewModel(app.viewmodel.VoteViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings, so a new view model makes the next
            // pass re-read and re-register all seven LiveData fields.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(30);
        // Only schedules executeBindings; the views keep their old values until that pass runs or
        // executePendingBindings is called.
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings (0
        // isVoted through 6 progress), so each cast matches the LiveData registered in that slot;
        // unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsVoted((androidx.lifecycle.LiveData<android.view.View.OnClickListener>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectedAnswer((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelMediaUri((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelErrorMessage((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelSubmitStatus((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelVoteResult((androidx.lifecycle.LiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 6 :
                return onChangeViewModelProgress((androidx.lifecycle.LiveData<android.view.View.OnClickListener>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsVoted(androidx.lifecycle.LiveData<android.view.View.OnClickListener> ViewModelIsVoted, int fieldId) {
        // LiveData changes are reported with fieldId 0. Returning true tells the base class a
        // rebind is needed, and bit 0x1 limits that rebind to the isVoted block.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectedAnswer(androidx.lifecycle.LiveData<java.lang.String> ViewModelSelectedAnswer, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelMediaUri(androidx.lifecycle.LiveData<java.lang.String> ViewModelMediaUri, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelErrorMessage(androidx.lifecycle.LiveData<java.lang.String> ViewModelErrorMessage, int fieldId) {
        // Bit 0x8 reruns only the errorMessage block, which sets the negative button's text.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubmitStatus(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubmitStatus, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelVoteResult(androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> ViewModelVoteResult, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelProgress(androidx.lifecycle.LiveData<android.view.View.OnClickListener> ViewModelProgress, int fieldId) {
        // Bit 0x40 reruns only the progress block, which replaces the positive button's click
        // listener.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed in one locked step, so bits set by a change that arrives
        // while views are being written survive into the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.LiveData<java.lang.String> viewModelSelectedAnswer = null;
        androidx.lifecycle.LiveData<android.view.View.OnClickListener> viewModelIsVoted = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelMediaUri = null;
        java.lang.String viewModelSelectedAnswerGetValue = null;
        android.graphics.drawable.Drawable viewModelVoteResultGetValue = null;
        // Read once into a local so the whole pass works on one view model even if setViewModel
        // runs meanwhile.
        app.viewmodel.VoteViewModel viewModel = mViewModel;
        androidx.lifecycle.LiveData<java.lang.String> viewModelErrorMessage = null;
        java.lang.String viewModelMediaUriGetValue = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelVoteResult = null;
        androidx.lifecycle.LiveData<android.view.View.OnClickListener> viewModelProgress = null;
        androidx.lifecycle.LiveData<java.lang.String> viewModelSubmitStatus = null;
        java.lang.String viewModelSubmitStatusGetValue = null;
        android.view.View.OnClickListener viewModelProgressGetValue = null;
        android.view.View.OnClickListener viewModelIsVotedGetValue = null;
        java.lang.String viewModelErrorMessageGetValue = null;

        // Mask 0x181 means bit 0 (isVoted changed), 0x80 (new view model) or 0x100 (full
        // invalidate). For example, if only errorMessage changed the flags are 0x8, so this test
        // fails and only the two 0x188 blocks run.
        if ((dirtyFlags & 0x181L) != 0) {

                if (viewModel != null) {
                    // read viewModel.isVoted
                    viewModelIsVoted = viewModel.isVoted;
                }
                // Re-registering moves the observer onto the current LiveData, or drops it when
                // the view model is null, so later changes reach onFieldChange as slot 0.
                updateLiveDataRegistration(0, viewModelIsVoted);


                // read viewModel.isVoted.getValue()
                viewModelIsVotedGetValue = (viewModelIsVoted != null) ? viewModelIsVoted.getValue() : null;
        }
        if ((dirtyFlags & 0x182L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selectedAnswer
                    viewModelSelectedAnswer = viewModel.selectedAnswer;
                }
                updateLiveDataRegistration(1, viewModelSelectedAnswer);


                // read viewModel.selectedAnswer.getValue()
                viewModelSelectedAnswerGetValue = (viewModelSelectedAnswer != null) ? viewModelSelectedAnswer.getValue() : null;
        }
        if ((dirtyFlags & 0x184L) != 0) {

                if (viewModel != null) {
                    // read viewModel.mediaUri
                    viewModelMediaUri = viewModel.mediaUri;
                }
                updateLiveDataRegistration(2, viewModelMediaUri);


                // read viewModel.mediaUri.getValue()
                viewModelMediaUriGetValue = (viewModelMediaUri != null) ? viewModelMediaUri.getValue() : null;
        }
        if ((dirtyFlags & 0x188L) != 0) {

                if (viewModel != null) {
                    // read viewModel.errorMessage
                    viewModelErrorMessage = viewModel.errorMessage;
                }
                updateLiveDataRegistration(3, viewModelErrorMessage);


                // read viewModel.errorMessage.getValue()
                viewModelErrorMessageGetValue = (viewModelErrorMessage != null) ? viewModelErrorMessage.getValue() : null;
        }
        if ((dirtyFlags & 0x190L) != 0) {

                if (viewModel != null) {
                    // read viewModel.submitStatus
                    viewModelSubmitStatus = viewModel.submitStatus;
                }
                updateLiveDataRegistration(4, viewModelSubmitStatus);


                // read viewModel.submitStatus.getValue()
                viewModelSubmitStatusGetValue = (viewModelSubmitStatus != null) ? viewModelSubmitStatus.getValue() : null;
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
                // read viewModel.voteResult
                viewModelVoteResult = (viewModel != null) ? viewModel.voteResult : null;
                updateLiveDataRegistration(5, viewModelVoteResult);


                // read viewModel.voteResult.getValue()
                viewModelVoteResultGetValue = (viewModelVoteResult != null) ? viewModelVoteResult.getValue() : null;
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

                if (viewModel != null) {
                    // read viewModel.progress
                    viewModelProgress = viewModel.progress;
                }
                updateLiveDataRegistration(6, viewModelProgress);


                // read viewModel.progress.getValue()
                viewModelProgressGetValue = (viewModelProgress != null) ? viewModelProgress.getValue() : null;
        }
        // The write phase reuses the read masks, so a view is touched only when its source value
        // was read in this pass.
        if ((dirtyFlags & 0x1a0L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.icon, viewModelVoteResultGetValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelMediaUriGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {

            // progress holds a View.OnClickListener; a null value removes the positive button's
            // listener.
            this.positiveButton.setOnClickListener(viewModelProgressGetValue);
        }
        if ((dirtyFlags & 0x182L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.positiveButton, viewModelSelectedAnswerGetValue);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            // isVoted likewise holds an OnClickListener for the negative button, and null clears
            // it.
            this.negativeButton.setOnClickListener(viewModelIsVotedGetValue);
        }
        if ((dirtyFlags & 0x188L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.negativeButton, viewModelErrorMessageGetValue);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, viewModelSubmitStatusGetValue);
        }
    }
    // bits 0-6: the view model's LiveData fields, 7: view model, 8: initial bind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
