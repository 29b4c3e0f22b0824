/*
 * Suspend lambda that merges a boolean and two strings into a Triple, the shape a four-argument
 * combine callback takes: three values plus a continuation. Each invoke call builds a fresh
 * instance that carries its own arguments and runs the body at once, so the fields are never
 * shared between calls. The body returns its result without suspending.
 */
package app.viewmodel;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;

import util.ResultUtils;

public final class CombineContinuationE extends SuspendLambda implements Function4 {
    public boolean flag;
    public String first;
    public String second;

    public CombineContinuationE(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Object value = obj;
        Object value2 = obj2;
        Object value3 = obj3;
        CombineContinuationE combineContinuationE = new CombineContinuationE(4,
                (Continuation) obj4);
        // Unboxing throws NullPointerException on a null first argument, and a non-Boolean throws
        // ClassCastException.
        combineContinuationE.flag = ((Boolean) value).booleanValue();
        combineContinuationE.first = (String) value2;
        combineContinuationE.second = (String) value3;
        return combineContinuationE.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultUtils.throwOnFailure(obj);
        Boolean boolValueOf = Boolean.valueOf(this.flag);
        String str = this.first;
        // Example: flag true, first "a" and second "b" give Triple(true, "a", "b").
        return new Triple(boolValueOf, str, this.second);
    }
}
