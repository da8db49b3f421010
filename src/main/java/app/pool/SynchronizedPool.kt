/*
 * Thread-safe SimplePool: acquire and release each run under one private lock, so concurrent
 * callers cannot corrupt the shared stack.
 */
package app.pool

class SynchronizedPool<T : Any>(maxPoolSize: Int) :
    SimplePool<T>(maxPoolSize) {
    private val lock = Any()

    override fun acquire(): T? {
        synchronized(lock) {
            return super.acquire()
        }
    }

    override fun release(instance: T): Boolean {
        synchronized(lock) {
            return super.release(instance)
        }
    }
}
