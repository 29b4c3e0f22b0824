/*
 * Continuation frame backing ResultFlowMapper.emit. Resuming records the result, sets the top bit
 * of the label to mark a resumed call, and hands this frame back to emit.
 */
package app.viewmodel;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuationV extends ContinuationImpl {
    public Object result;
    public int label;
    public final ResultFlowMapper mapper;

    public EmitContinuationV(ResultFlowMapper resultFlowMapper, Continuation continuation) {
        super(continuation);
        this.mapper = resultFlowMapper;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.mapper.emit(null, this);
    }
}
