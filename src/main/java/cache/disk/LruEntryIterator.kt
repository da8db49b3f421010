/*
 * Walks a copy of the cache's entry list, yielding a CacheEntry for each entry whose snapshot() is
 * non-null. hasNext finds and stores the next item under the cache lock, next hands it over and
 * remembers it, and remove deletes that key from the cache.
 */
package cache.disk

import cache.disk.DiskLruCache.CacheEntry
import cache.disk.DiskLruCache.Entry
import java.io.IOException

/** Iterates over the snapshots of the cache's entries, skipping entries that have no snapshot. */
internal class LruEntryIterator(
    val cache: DiskLruCache,
) : MutableIterator<CacheEntry> {
    /**
     * The ArrayList copy keeps later changes to lruEntries from disturbing this iteration.
     */
    private val snapshots = ArrayList(cache.lruEntries.values).iterator()
    private var nextEntry: CacheEntry? = null
    private var lastEntry: CacheEntry? = null

    override fun next(): CacheEntry {
        if (!this.hasNext()) throw NoSuchElementException()
        val snapshot = nextEntry!!
        this.lastEntry = nextEntry
        this.nextEntry = null
        return snapshot
    }

    override fun hasNext(): Boolean {
        if (nextEntry != null) return true
        synchronized(cache) {
            // A closed cache ends iteration even if the copy still holds entries.
            if (cache.closed) return false
            while (snapshots.hasNext()) {
                val entry: Entry = snapshots.next() ?: continue
                val snapshot: CacheEntry = entry.snapshot() ?: continue
                nextEntry = snapshot
                return true
            }
            return false
        }
    }

    override fun remove() {
        checkNotNull(lastEntry) { "remove() before next()" }
        try {
            cache.removeEntry(lastEntry!!.key)
        } catch (_: IOException) {
            // Do nothing.
        } finally {
            lastEntry = null
        }
    }
}
