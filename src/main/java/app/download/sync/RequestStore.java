/*
 * Closeable store of download requests, generic over a DownloadInfo subtype. It offers listener
 * registration, conditional insert, queries by id, status and priority sort, counts, single and
 * bulk update or delete, full clearing, and access to a Room InvalidationTracker.
 */
package app.download.sync;

import androidx.room.InvalidationTracker;
import app.download.PrioritySort;
import app.download2.DownloadListener;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public interface RequestStore<T extends DownloadInfo> extends Closeable {
    void addListener(DownloadListener listener);

    /**
     * The result pairs a request with a Boolean flag; the flag's meaning is left to
     * implementations.
     */
    Pair<T, Boolean> insertIfAbsent(T request);

    void remove(T request);

    Listener<T> getListener();

    List<T> getByIds(List<Integer> ids);

    List<T> getAll();

    List<T> getByStatus(int status);

    List<T> query(PrioritySort sortBy);

    long countRequests(boolean pendingOnly);

    T first();

    void delete(T request);

    void deleteAll(ArrayList ids);

    T getById(String id);

    void update(T request);

    void updateAll(List<? extends T> requests);

    void clearAll();

    InvalidationTracker getTracker();

    /**
     * Change callback that receives one request per notification.
     */
    interface Listener<DT extends DownloadInfo> {
        void onChange(DT request);
    }
}
