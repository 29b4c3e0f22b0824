/*
 * Resumption state for AudioRecorderState.parse. invokeSuspend records the resumed value in
 * result, then calls owner.parse again with this continuation.
 */
package app.http;

import continuations.ContinuationImpl;

public final class ParseContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public final AudioRecorderState owner;

   public ParseContinuation(AudioRecorderState owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.owner.parse(this);
   }
}
