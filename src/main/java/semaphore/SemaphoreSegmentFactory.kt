/*
 * Builds a SemaphoreSegment from an id and the previous segment, passing 0 as third argument.
 */
package semaphore

internal object SemaphoreSegmentFactory : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
