package app.viewmodel

import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each value before passing it to [downstream]. Kind 4 (PasswordCollectBlock): whether the
 * password is filled in.
 */
class DownstreamCollector(private val downstream: FlowCollector<Any?>, private val kind: Int) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        downstream.emit((value as String).isNotEmpty())
    }
}
