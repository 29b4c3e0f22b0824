/*
 * Resumption state for a suspending decode call. invokeSuspend stores the value delivered on
 * resume, then re-enters LazyHelper.decode, passing null for its other arguments and itself as the
 * continuation.
 */
package app.http;

import java.nio.charset.CharsetDecoder;

import charsets.LazyHelper;

import continuations.ContinuationImpl;

import coroutines.Continuation;

public final class DecodeContinuation extends ContinuationImpl {
   public CharsetDecoder decoder;
   public Object result;
   public int label;

   public DecodeContinuation(Continuation completion) {
      super(completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // flag the call as a resumption
      this.label |= Integer.MIN_VALUE;
      return LazyHelper.decode(null, null, this);
   }
}
