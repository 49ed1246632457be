/*
 * Runs each pending consumer against one sink sharing a lock, flag and value box seeded from
 * fetchState(true), then returns the captured value, its hash and attempt count.
 */
package unnamed

suspend fun chainedCollector(owner: ResultSource, service: ChannelHolder): RetryState {
    val mutex = MutexLock()
    val dispatched = FlagBox()
    val capture = ValueBox(0)
    capture.value = owner.fetchState(true).value
    val receiver = ItemSink(mutex, dispatched, capture, owner)
    for (consumer in service.pending.orEmpty()) {
        consumer.invoke(receiver)
    }
    // Pending is cleared after the loop, so a second call finds no consumers to run.
    service.pending = null
    // Mark the collection as finished while holding the lock
    mutex.lock()
    try {
        dispatched.done = true
    } finally {
        mutex.unlock(null)
    }
    val value = capture.value
    return RetryState(value, value?.hashCode() ?: 0, owner.attempts().count())
}
