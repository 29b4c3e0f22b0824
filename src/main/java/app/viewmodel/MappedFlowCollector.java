/*
 * Flow that wraps an upstream flow and, on collect, feeds its values through a ResultFlowMapper
 * variant into the downstream collector. caseIndex picks the variant: 0 gives 0, 1 gives 2, 2
 * gives 3, 3 gives 5, and any other value gives 6. The mapper is built fresh for each collection.
 */
package app.viewmodel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class MappedFlowCollector
        implements Flow {
    public final int caseIndex;
    public final Flow upstream;

    public MappedFlowCollector(Flow flow, int kind) {
        this.caseIndex = kind;
        this.upstream = flow;
    }

    @Override
    public final Object collect(
            FlowCollector collector,
            Continuation continuation
    ) {
        Object result;

        switch (this.caseIndex) {
            case 0: {
                ResultFlowMapper mapper =
                        new ResultFlowMapper(collector, 0);

                // Each collect call gets its own mapper, so collecting twice shares no mapper
                // state.
                result = this.upstream.collect(mapper, continuation);
                break;
            }

            case 1: {
                ResultFlowMapper mapper =
                        new ResultFlowMapper(collector, 2);

                result = this.upstream.collect(mapper, continuation);
                break;
            }

            case 2: {
                ResultFlowMapper mapper =
                        new ResultFlowMapper(collector, 3);

                result = this.upstream.collect(mapper, continuation);
                break;
            }

            case 3: {
                ResultFlowMapper mapper =
                        new ResultFlowMapper(collector, 5);

                result = this.upstream.collect(mapper, continuation);
                break;
            }

            default: {
                ResultFlowMapper mapper =
                        new ResultFlowMapper(collector, 6);

                result = this.upstream.collect(mapper, continuation);
                break;
            }
        }

        // Passing COROUTINE_SUSPENDED up tells the caller to wait for a resumption. Any other
        // upstream result ends the collection with Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED
                ? result
                : Unit.INSTANCE;
    }
}
