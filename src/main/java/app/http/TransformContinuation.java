/*
 * Resumption state for AudioRecorderState.transform, with two extra object slots, savedFirst and
 * savedSecond, that are not touched here. invokeSuspend re-enters transform with a null first
 * argument and this continuation.
 */
package app.http;

import continuations.ContinuationImpl;

public final class TransformContinuation extends ContinuationImpl {
   public Object savedFirst;
   public Object savedSecond;
   public Object result;
   public int label;
   public final AudioRecorderState owner;

   public TransformContinuation(AudioRecorderState owner, ContinuationImpl completion) {
      super(completion);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return this.owner.transform(null, this);
   }
}
