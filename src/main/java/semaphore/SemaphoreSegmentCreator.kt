/*
 * Creates each new SemaphoreSegment from an id and the previous segment, passing 0.
 */
package semaphore

internal object SemaphoreSegmentCreator : Function2<Long, SemaphoreSegment?, SemaphoreSegment> {
    override fun invoke(id: Long, prev: SemaphoreSegment?): SemaphoreSegment {
        return SemaphoreSegment(id, prev, 0)
    }
}
