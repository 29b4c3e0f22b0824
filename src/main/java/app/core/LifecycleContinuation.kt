package app.core

import androidx.lifecycle.Lifecycle
import coroutine.CompletionContinuation
import coroutineimpl.SuspendContinuation
import kotlin.jvm.internal.F_2
import lifecycleflow.CampaignCompleteArgsParser

// Holds the suspended state of CampaignCompleteArgsParser.runSuspending between resumptions.
class LifecycleContinuation(
    completion: CompletionContinuation?
) : SuspendContinuation(completion) {

    lateinit var lifecycle: Lifecycle

    var label = 0

    var result: Any? = null

    lateinit var collector: F_2<*>

    override fun invokeSuspend(result: Any?): Any? {
        // The outcome of the awaited call is kept here for runSuspending to read when it is
        // re-entered with this object.
        this.result = result
        // Marks the call as a resumption rather than a first invocation.
        label = label or Int.MIN_VALUE

        return CampaignCompleteArgsParser.runSuspending(null, this)
    }
}
