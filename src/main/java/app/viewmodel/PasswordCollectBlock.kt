package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Flow body that collects [passwordFlow] into a [DownstreamCollector] wrapping the given collector.
 */
class PasswordCollectBlock(private val passwordFlow: MutableStateFlow<String>) :
    suspend (FlowCollector<Any?>) -> Unit {
    /**
     * Never returns normally: collecting a StateFlow suspends until the coroutine is cancelled.
     */
    override suspend operator fun invoke(collector: FlowCollector<Any?>) {
        passwordFlow.collect(DownstreamCollector(collector, 4))
    }
}
