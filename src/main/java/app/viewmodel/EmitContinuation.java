/*
 * Resumption state for ResultFlowMapper.emit. invokeSuspend records the resumed value, then calls
 * emit again with a null first argument and this continuation.
 */
package app.viewmodel;

import continuations.ContinuationImpl;
import coroutines.Continuation;

public final class EmitContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final ResultFlowMapper owner;

   public EmitContinuation(ResultFlowMapper owner, Continuation completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.owner.emit(null, this);
   }
}
