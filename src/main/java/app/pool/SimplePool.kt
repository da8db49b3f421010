/*
 * Fixed-capacity object pool backed by an array used as a stack: release pushes an instance onto
 * the top, and acquire pops the most recently released one or returns null when the pool is empty.
 */
package app.pool

open class SimplePool<T : Any> : Pool<T> {
    private val items: Array<Any?>

    private var size: Int

    constructor(maxPoolSize: Int) {
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        items = arrayOfNulls(maxPoolSize)
        size = 0
    }

    @Suppress("UNCHECKED_CAST")
    override fun acquire(): T? {
        if (size > 0) {
            val lastPooledIndex = size - 1
            val instance = items[lastPooledIndex] as T
            items[lastPooledIndex] = null
            size--
            return instance
        }
        return null
    }

    override fun release(instance: T): Boolean {
        // Releasing an instance already held, compared by identity, throws IllegalStateException;
        // the check scans every occupied slot.
        if (isInPool(instance)) {
            error("Already in the pool!")
        }
        // When every slot is taken, the instance is not stored and false is returned.
        if (size < items.size) {
            items[size] = instance
            size++
            return true
        }
        return false
    }

    private fun isInPool(instance: T): Boolean {
        for (i in 0 until size) {
            if (items[i] === instance) {
                return true
            }
        }
        return false
    }
}
