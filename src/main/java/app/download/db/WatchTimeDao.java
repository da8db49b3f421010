package app.download.db;

import app.downloads.model.WatchTimeEntity;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * These are Kotlin suspend functions seen from Java; each result arrives through the Continuation
 * argument.
 */
public interface WatchTimeDao {
    Object insert(WatchTimeEntity record, Continuation<? super Long> continuation);

    Object updateAll(WatchTimeEntity[] records, Continuation<? super Unit> continuation);

    Object loadAll(Continuation continuation);

    Object deleteSynced(Continuation<? super Unit> continuation);
}
