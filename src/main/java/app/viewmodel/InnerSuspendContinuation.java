/*
 * Continuation frame for RegisterPasswordViewModel.checkPassword. It holds the view model, an
 * owner slot, the resume result and a label. On resume it sets the label's top bit to mark a
 * resumption and calls checkPassword again with itself.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InnerSuspendContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public RegisterPasswordViewModel owner;
    public final RegisterPasswordViewModel viewModel;

    public InnerSuspendContinuation(RegisterPasswordViewModel registerPasswordViewModel, ContinuationImpl c) {
        super(c);
        this.viewModel = registerPasswordViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return RegisterPasswordViewModel.checkPassword(this.viewModel, this);
    }
}
