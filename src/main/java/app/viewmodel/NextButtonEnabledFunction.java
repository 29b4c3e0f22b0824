/*
 * Suspending five-argument function that turns four Boolean flags into one Boolean result, with
 * the rule picked by variant. invoke unboxes the flags and copies them into a new instance bound
 * to the given continuation. It then evaluates that copy at once through invokeSuspend, which
 * returns a value and never suspends. Variant 0 needs video and audio plus normal or
 * mediaCaptured. Variant 1 needs any flag. Any other value needs neither video nor audio, but
 * normal or mediaCaptured.
 */
package app.viewmodel;

import android.util.Log;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.functions.Function5;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.ResultKt;

public final class NextButtonEnabledFunction extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {
   public boolean video;
   public boolean audio;
   public boolean normal;
   public boolean mediaCaptured;
   // selects which combination of the flags is computed
   public final int variant;

   public NextButtonEnabledFunction(int arity, int variant, Continuation completion) {
      super(arity, completion);
      this.variant = variant;
   }

   @Override
   public final Object invoke(Object video, Object audio, Object normal, Object mediaCaptured, Object completion) {
      int variant = this.variant;
      // Each argument must be a non-null Boolean: a null fails on unboxing and any other type
      // fails the cast.
      boolean videoValue = ((Boolean)video).booleanValue();
      boolean audioValue = ((Boolean)audio).booleanValue();
      boolean normalValue = ((Boolean)normal).booleanValue();
      boolean mediaCapturedValue = ((Boolean)mediaCaptured).booleanValue();
      Continuation continuation = (Continuation)completion;
      switch(variant) {
      case 0:
         // Working on a fresh copy leaves this instance's fields untouched, so repeated calls on
         // the same instance never see each other's flags.
         NextButtonEnabledFunction allCopy = new NextButtonEnabledFunction(5, 0, continuation);
         allCopy.video = videoValue;
         allCopy.audio = audioValue;
         allCopy.normal = normalValue;
         allCopy.mediaCaptured = mediaCapturedValue;
         return allCopy.invokeSuspend(Unit.INSTANCE);
      case 1:
         NextButtonEnabledFunction anyCopy = new NextButtonEnabledFunction(5, 1, continuation);
         anyCopy.video = videoValue;
         anyCopy.audio = audioValue;
         anyCopy.normal = normalValue;
         anyCopy.mediaCaptured = mediaCapturedValue;
         return anyCopy.invokeSuspend(Unit.INSTANCE);
      default:
         // Any variant other than 0 or 1 builds a copy with variant 2, so variant 7, for example,
         // is evaluated with the same rule as 2.
         NextButtonEnabledFunction defaultCopy = new NextButtonEnabledFunction(5, 2, continuation);
         defaultCopy.video = videoValue;
         defaultCopy.audio = audioValue;
         defaultCopy.normal = normalValue;
         defaultCopy.mediaCaptured = mediaCapturedValue;
         return defaultCopy.invokeSuspend(Unit.INSTANCE);
      }
   }

   @Override
   public final Object invokeSuspend(Object result) {
      switch(this.variant) {
      case 0:
         CoroutineSingletons allSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         // Rethrows if the value passed in is a failure. invoke passes Unit, so this only matters
         // when invokeSuspend is called directly with a failed result.
         ResultKt.throwOnFailure(result);
         // Example: video=true, audio=true, normal=false, mediaCaptured=true gives true; setting
         // audio to false gives false.
         return this.video && this.audio && (this.normal || this.mediaCaptured);
      case 1:
         CoroutineSingletons anySuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         // Logs all four inputs at debug level before returning the answer.
         Log.d("Campaign", "isVoted isNextButtonEnabled video=" + this.video + ";audio=" + this.audio
               + ";normal=" + this.normal + ";isMediaCaptured=" + this.mediaCaptured);
         return this.video || this.audio || this.normal || this.mediaCaptured;
      default:
         CoroutineSingletons defaultSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
         ResultKt.throwOnFailure(result);
         // Example: video=false, audio=false, normal=true gives true whatever mediaCaptured is; a
         // true video or audio gives false.
         return !this.video && !this.audio && (this.normal || this.mediaCaptured);
      }
   }
}
