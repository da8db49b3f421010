package app.download2

/**
 * Holds a monitor object and a closed flag for a namespace.
 *
 * @param namespace Namespace the lock belongs to; it is not stored.
 */
class NamespaceLock(namespace: String) {
    val lock = Any()

    /**
     * Volatile lets other threads see the flag without synchronizing on lock.
     */
    @Volatile
    var closed: Boolean = false
}
