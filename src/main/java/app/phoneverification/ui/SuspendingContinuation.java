/*
 * Holds the state of a suspended sendWhatsappCode call between resumptions. invokeSuspend stores
 * the incoming result and sets the top bit of label. It then calls sendWhatsappCode(false, this)
 * again with this same object, whose fields carry state across the calls.
 */
package app.phoneverification.ui;

import coroutine.ContinuationBase;

import semaphore.SyncLock;

/**
 * Continuation for {@link PhoneVerificationViewModel#sendWhatsappCode}.
 */
public final class SuspendingContinuation extends ContinuationBase {
    public int label;
    public PhoneVerificationViewModel owner;
    public Object result;
    public SyncLock flow;
    public boolean started;
    public final PhoneVerificationViewModel outer;

    public SuspendingContinuation(PhoneVerificationViewModel phoneVerificationViewModel, ContinuationBase completion) {
        super(completion);
        outer = phoneVerificationViewModel;
    }

    // resume
    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.outer.sendWhatsappCode(false, this);
    }
}
