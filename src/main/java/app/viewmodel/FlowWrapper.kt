/*
 * Adapts one of several sources to a Flow of Any?, with kind choosing at collect time how source
 * is cast and emitted. A kind that does not match its source fails with ClassCastException only
 * once collection starts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.viewmodel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

class FlowWrapper(private val source: Any?, private val kind: Int) : Flow<Any?> {
    /**
     * Wraps a flow-builder block as kind 4, so each collection runs the block afresh.
     */
    constructor(block: suspend FlowCollector<Any?>.() -> Unit) : this(block, 4)

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> (source as Flow<Any?>).collect(ResultFlowMapper(collector, 1))
            1 -> {
                // Emits the array's items in index order; an empty array completes without
                // emitting.
                for (item: Any? in source as Array<Any?>) {
                    collector.emit(item)
                }
            }
            2 -> collector.emit(source)
            // Runs the block against a safe collector that is released afterwards.
            4 -> flow(source as suspend FlowCollector<Any?>.() -> Unit).collect(collector)
            // Every kind not listed, including 3, falls to the StateFlow branch below.
            5 -> (source as MutableStateFlow<Any?>).collect(ResultFlowMapper(collector, 7))
            else -> (source as StateFlow<Any?>).collect(ResultFlowMapper(collector, 8))
        }
    }
}
