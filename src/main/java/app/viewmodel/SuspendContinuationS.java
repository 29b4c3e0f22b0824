/*
 * Continuation frame for FriendViewModel.checkAppVersion. It records the resume result, marks
 * itself resumed by setting the label's top bit, and re-enters checkAppVersion with itself.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationS extends ContinuationImpl {
    public int label;
    public Object result;
    public FriendViewModel owner;
    public final FriendViewModel viewModel;

    public SuspendContinuationS(FriendViewModel friendViewModel, ContinuationImpl c) {
        super(c);
        this.viewModel = friendViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.checkAppVersion(this);
    }
}
