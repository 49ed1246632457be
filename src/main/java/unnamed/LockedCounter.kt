/*
 * Pairs an atomic counter, read and incremented without locking, with a mutex that withLock and
 * tryWithLock hold around a suspending block, releasing it in finally even when the block throws.
 */
package unnamed

class LockedCounter(name: String) : CounterLockApi {
    private val counter = AtomicCounter(0)

    private val mutex = MutexLock()

    private val context = ContextImpl(1, ContextDispatcher(2, null, 1))

    override fun getContext(): ContextSource {
        return context
    }

    override suspend fun getCount(): Int {
        return counter.atomic.get()
    }

    override suspend fun incrementCount(): Int {
        return counter.atomic.incrementAndGet()
    }

    override suspend fun <T> withLock(block: suspend () -> T): T {
        mutex.lock()
        return try {
            block()
        } finally {
            mutex.unlock(null)
        }
    }

    /**
     * Never waits for the mutex; the block is told whether it got the lock, and unlock runs only
     * when it did.
     */
    override suspend fun <T> tryWithLock(block: suspend (locked: Boolean) -> T): T {
        val locked = mutex.tryLock()
        return try {
            block(locked)
        } finally {
            if (locked) {
                mutex.unlock(null)
            }
        }
    }
}
