/*
 * Resumption state for AudioRecorderState.consume. invokeSuspend records the resumed value, then
 * calls consume again with a null first argument and this continuation.
 */
package app.http;

import continuations.ContinuationImpl;

public final class SinkContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AudioRecorderState owner;

   public SinkContinuation(AudioRecorderState owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.owner.consume(null, this);
   }
}
