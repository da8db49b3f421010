package iterators

/**
 * Subclasses supply next(); this base only tracks position, bound and backing array.
 */
abstract class ArrayIterator<K, V, T> : Iterator<T> {
    var index = 0
    var size = 0
    var items = HashMapNode.Empty.items

    /**
     * Reset the iterator to walk [items] from [index] up to [size].
     */
    fun reset(size: Int, index: Int, items: Array<Any?>) {
        this.items = items
        this.size = size
        this.index = index
    }

    /**
     * Bounded by size, not items.size, so slots at or past size are never visited.
     */
    override fun hasNext(): Boolean = index < size

}
