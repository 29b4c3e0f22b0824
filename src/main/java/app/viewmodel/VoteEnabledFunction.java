/*
 * Suspending six-argument function that combines five Boolean flags into one Boolean. invoke
 * unboxes them into a fresh instance bound to the given continuation and evaluates it immediately
 * through invokeSuspend, which never suspends. The result is true only when first is true, second
 * is false or third is true, and fourth or fifth is true.
 */
package app.viewmodel;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function6;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class VoteEnabledFunction extends SuspendLambda implements Function6<Object, Object, Object, Object, Object, Object, Object> {
   public boolean first;
   public boolean second;
   public boolean third;
   public boolean fourth;
   public boolean fifth;

   public VoteEnabledFunction(Continuation completion) {
      super(6, completion);
   }

   @Override
   public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth, Object completion) {
      // Arguments must be non-null Booleans: null fails on unboxing and any other type fails the
      // cast.
      boolean firstValue = ((Boolean)first).booleanValue();
      boolean secondValue = ((Boolean)second).booleanValue();
      boolean thirdValue = ((Boolean)third).booleanValue();
      boolean fourthValue = ((Boolean)fourth).booleanValue();
      boolean fifthValue = ((Boolean)fifth).booleanValue();
      VoteEnabledFunction copy = new VoteEnabledFunction((Continuation)completion);
      copy.first = firstValue;
      copy.second = secondValue;
      copy.third = thirdValue;
      copy.fourth = fourthValue;
      copy.fifth = fifthValue;
      return copy.invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // Rethrows if the value passed in is a failure; invoke always passes Unit.
      ResultKt.throwOnFailure(result);
      boolean first = this.first;
      boolean second = this.second;
      boolean third = this.third;
      boolean fourth = this.fourth;
      boolean fifth = this.fifth;
      boolean enabled = false;
      // Example: first=true, second=true, third=false gives false whatever fourth and fifth are.
      // first=true, second=false, fourth=false, fifth=true gives true.
      if(first) {
         enabled = false;
         if(!second || third) {
            enabled = false;
            if(fourth || fifth) {
               enabled = true;
            }
         }
      }

      return enabled;
   }
}
