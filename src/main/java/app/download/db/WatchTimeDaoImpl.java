/*
 * Room data access for TotalWatchTimeEntity rows in total_watch_time, written as suspend functions
 * that return through a Continuation. Each write runs through CoroutinesRoom.execute with
 * inTransaction set to true and also opens its own transaction, committing only after its
 * statement or adapter finishes. The single read loads rows whose synced column is 0. The three
 * helper members are created once in the constructor, and their compiled statements are reused
 * across calls through acquire and release.
 */
package app.download.db;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;


import com.caldanix.android.database.AppDatabase;

import app.downloads.model.TotalWatchTimeEntity;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class WatchTimeDaoImpl implements WatchTimeDao {
  public final RoomDatabase __db;

  public final WatchTimeInsertAdapter __insertAdapterOfWatchTimeEntity;

  public final WatchTimeUpdateAdapter __deletionAdapterOfWatchTimeEntity;

  public final DeleteSyncedStatement __preparedStmtOfDeleteSynced;

  public WatchTimeDaoImpl(final AppDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfWatchTimeEntity = new WatchTimeInsertAdapter(__db, 1);
    this.__deletionAdapterOfWatchTimeEntity = new WatchTimeUpdateAdapter(__db, 0);
    this.__preparedStmtOfDeleteSynced = new DeleteSyncedStatement(__db);
  }

  @Override
  public Object insert(final TotalWatchTimeEntity entity, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Long>() {
      @Override
      public Long call() throws Exception {
        __db.beginTransaction();
        try {
          final WatchTimeInsertAdapter _adapter = __insertAdapterOfWatchTimeEntity;
          // Binding the entity by hand and calling executeInsert yields the new row id, which
          // becomes the suspend result.
          final SupportSQLiteStatement _stmt = _adapter.acquire();
          final long _result;
          try {
            _adapter.bind(_stmt, entity);
            _result = _stmt.executeInsert();
          } finally {
            // The statement is released in its own finally so it returns to the adapter even when
            // binding or inserting throws, and the outer finally then rolls the transaction back.
            _adapter.release(_stmt);
          }
          __db.setTransactionSuccessful();
          return _result;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object loadAll(final Continuation<? super List<TotalWatchTimeEntity>> $completion) {
    final String _sql = "SELECT * FROM total_watch_time WHERE synced = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // 0 is bound for synced, so only rows with synced = 0 are loaded.
    final int _tmp = 0;
    _statement.bindLong(_argIndex, _tmp);
    final CancellationSignal _cancellationSignal = new CancellationSignal();
    final UnsyncedWatchTimeCallable _callable = new UnsyncedWatchTimeCallable(this, _statement);
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, _callable, $completion);
  }

  @Override
  public Object deleteSynced(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the same finally
        // that ends it, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSynced.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteSynced.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updateAll(final TotalWatchTimeEntity[] entity,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the adapter's statement once for each array element within this
          // transaction, so an empty array writes nothing.
          __deletionAdapterOfWatchTimeEntity.handleMultiple(entity);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }
}
