@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.viewmodel

import android.net.Uri
import app.media.Cleared
import app.media.Progress
import app.media.Result2
import app.media.Success
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

/**
 * A [FlowCollector] whose behaviour depends on [mode]:
 * - 0: forwards media states to a [CampaignViewModel2] and hands the finished [Uri] to an action.
 * - 1, 2: stores the first value matching a predicate in a [Ref.ObjectRef] and aborts the flow.
 * - otherwise: emits [SharingCommand.START] once, when the first positive count arrives.
 */
class ChainedFlowCollector(
    private val mode: Int,
    private val target: Any?,
    private val action: Any?
) : FlowCollector<Any?> {

    /**
     * Mode 0; the action is stored untyped and cast back in emit.
     */
    constructor(viewModel: CampaignViewModel2, action: (Uri) -> Unit)
            : this(0, viewModel, action as Any?)

    /**
     * Mode 1; the predicate may suspend, and the first match is written into action.
     */
    constructor(target: suspend (Any?) -> Boolean, action: Ref.ObjectRef<Any?>)
            : this(1, target, action)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // A value that is not a Result2 throws ClassCastException; other Result2 subtypes
                // are ignored.
                when (val media = value as Result2) {
                    is Progress -> {
                        (target as CampaignViewModel2).isOptionAvailable.value = media.progress
                    }
                    is Cleared -> {
                        (target as CampaignViewModel2).isOptionAvailable.value = null
                    }
                    is Success -> {
                        (target as CampaignViewModel2).isOptionAvailable.value = null
                        (action as (Uri) -> Unit)(media.uri)
                    }
                }
            }
            1, 2 -> {
                if ((target as suspend (Any?) -> Boolean)(value)) {
                    (action as Ref.ObjectRef<Any?>).element = value
                    // Throwing stops the upstream at the first match, so no later value is tested
                    // or stored.
                    throw AbortFlowException(this)
                }
            }
            else -> emitStartIfFirst((value as Number).toInt())
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun emitStartIfFirst(i: Int) {
        // Counts of zero or less are ignored; START goes out only on the first positive count,
        // e.g. counts 0, 2, 3 emit it once, at 2.
        if (i > 0) {
            val started = target as Ref.BooleanRef
            if (!started.element) {
                // Set before the suspending emit, so if that emit throws the flag stays set and
                // START is not sent again.
                started.element = true
                (action as FlowCollector<Any?>).emit(SharingCommand.START)
            }
        }
    }
}
