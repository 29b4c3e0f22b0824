/*
 * Runs when a semaphore waiter is cancelled: mode 0 completes the semaphore with the waiter's
 * state, and any other mode first writes that state into the semaphore through segmentUpdater.
 */
package semaphore

class SemaphoreCancelHandler(
    private val semaphore: SemaphoreImpl,
    private val waiter: SemaphoreWaiter,
    private val mode: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (mode) {
            0 -> semaphore.complete(waiter.state)
            else -> {
                // Restore the waiter's state on the semaphore before completing it
                SemaphoreImpl.segmentUpdater.set(semaphore, waiter.state)
                waiter.state.let { semaphore.complete(it) }
            }
        }
    }
}
