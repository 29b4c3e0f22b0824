/*
 * Suspend lambda that pairs two strings into a kotlin Pair, the three-argument form of a combine
 * callback: two values plus a continuation. invoke copies the arguments onto a new instance and
 * runs the body at once, and the body returns without suspending.
 */
package app.viewmodel;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;

import util.ResultUtils;

public final class CombineContinuationM extends SuspendLambda implements Function3 {
    public String first;
    public String second;

    public CombineContinuationM(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object str, Object str2, Object continuation) {
        CombineContinuationM combineContinuationM = new CombineContinuationM(3, (Continuation) continuation);
        // A non-String argument throws ClassCastException, while null passes through into the Pair
        // unchanged.
        combineContinuationM.first = (String) str;
        combineContinuationM.second = (String) str2;
        return combineContinuationM.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        return new Pair(this.first, this.second);
    }
}
