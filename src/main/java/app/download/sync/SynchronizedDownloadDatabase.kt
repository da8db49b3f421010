/*
 * Wraps another RequestStore of DownloadInfo so that every call except getTracker runs inside one
 * synchronized block on a private lock, making calls from different threads take turns. Each
 * method forwards its arguments and result unchanged to the wrapped store and adds no logic of its
 * own.
 */
package app.download.sync

import app.download.PrioritySort
import androidx.room.InvalidationTracker
import app.download2.DownloadListener

class SynchronizedDownloadDatabase(fetchDatabaseManager: RequestStore<DownloadInfo>) :
    RequestStore<DownloadInfo> {

    /**
     * One lock covers reads, writes, listener calls and close, so no two calls through this
     * wrapper overlap; calls made on the wrapped store directly are not covered.
     */
    private val lock = Any()
    private val delegate: RequestStore<DownloadInfo> = fetchDatabaseManager

    /**
     * Captured once at construction and returned without locking; a later change to the wrapped
     * store's tracker is not seen here.
     */
    private val tracker: InvalidationTracker = fetchDatabaseManager.tracker

    override fun getTracker(): InvalidationTracker = tracker

    override fun remove(downloadInfo: DownloadInfo) {
        synchronized(lock) {
            return delegate.remove(downloadInfo)
        }
    }

    /**
     * The wrapped store's pair is returned as is; holding the lock across the call keeps it atomic
     * relative to other calls through this wrapper.
     */
    override fun insertIfAbsent(downloadInfo: DownloadInfo): Pair<DownloadInfo, Boolean> {
        synchronized(lock) {
            return delegate.insertIfAbsent(downloadInfo)
        }
    }

    override fun update(downloadInfo: DownloadInfo) {
        synchronized(lock) {
            delegate.update(downloadInfo)
        }
    }

    /**
     * The lock is held for the whole list, so no other call through this wrapper runs partway
     * through it.
     */
    override fun updateAll(downloadInfoList: List<DownloadInfo>) {
        synchronized(lock) {
            delegate.updateAll(downloadInfoList)
        }
    }

    override fun delete(downloadInfo: DownloadInfo) {
        synchronized(lock) {
            delegate.delete(downloadInfo)
        }
    }

    override fun deleteAll(downloadInfoList: ArrayList<*>) {
        synchronized(lock) {
            delegate.deleteAll(downloadInfoList)
        }
    }

    override fun getAll(): List<DownloadInfo> {
        synchronized(lock) {
            return delegate.getAll()
        }
    }

    override fun getById(file: String): DownloadInfo? {
        synchronized(lock) {
            return delegate.getById(file)
        }
    }

    override fun getByStatus(status: Int): List<DownloadInfo> {
        synchronized(lock) {
            return delegate.getByStatus(status)
        }
    }

    override fun getByIds(ids: List<Int>): List<DownloadInfo?> {
        synchronized(lock) {
            return delegate.getByIds(ids)
        }
    }

    override fun query(prioritySort: PrioritySort): List<DownloadInfo?> {
        synchronized(lock) {
            return delegate.query(prioritySort)
        }
    }

    override fun first(): DownloadInfo? {
        synchronized(lock) {
            return delegate.first()
        }
    }

    override fun countRequests(flag: Boolean): Long {
        synchronized(lock) {
            return delegate.countRequests(flag)
        }
    }

    override fun clearAll() {
        synchronized(lock) {
            delegate.clearAll()
        }
    }

    /**
     * Waits for any call in progress to leave the lock before closing the wrapped store.
     */
    override fun close() {
        synchronized(lock) {
            delegate.close()
        }
    }

    override fun addListener(listener: DownloadListener) {
        synchronized(lock) {
            delegate.addListener(listener)
        }
    }

    override fun getListener(): RequestStore.Listener<DownloadInfo> {
        synchronized(lock) {
            return delegate.getListener()
        }
    }
}
