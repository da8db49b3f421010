/*
 * Declares coroutine-style operations on watch-time records: each method takes a Continuation and
 * returns Object, so Kotlin callers see them as suspend functions.
 */
package app.download.db;

import app.downloads.model.TotalWatchTimeEntity;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface WatchTimeDao {
    Object insert(TotalWatchTimeEntity record, Continuation<? super Long> continuation);

    Object updateAll(TotalWatchTimeEntity[] records, Continuation<? super Unit> continuation);

    Object loadAll(Continuation<? super List<TotalWatchTimeEntity>> continuation);

    Object deleteSynced(Continuation<? super Unit> continuation);
}
