/*
 * Continuation frame for PasswordViewModel.checkPassword. It keeps the view model, an owner slot,
 * the resume result and a label. Resuming sets the label's top bit and re-enters checkPassword
 * with this frame.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class InnerSuspendContinuationP extends ContinuationImpl {
    public int label;
    public Object result;
    public PasswordViewModel owner;
    public final PasswordViewModel viewModel;

    public InnerSuspendContinuationP(PasswordViewModel passwordViewModel, ContinuationImpl c) {
        super(c);
        this.viewModel = passwordViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PasswordViewModel.checkPassword(this.viewModel, this);
    }
}
