/*
 * Keeps tracked analytics events in the SQLite table Event through Room and reads them back in id
 * order. insertEvents writes one event in its own transaction. fetchItems reads the lowest ids up
 * to a limit, and updateItems deletes an inclusive id range, so a batch read by fetchItems can be
 * removed by passing its first and last ids. The insert adapter and the delete statement are built
 * once for each instance and reused.
 */
package dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import app.analytics2.AnalyticsEvent

class EventDao_Impl(private val __db: RoomDatabase) : EventDao {

  private val __insertionAdapterOfEvent: EntityInsertionAdapter<AnalyticsEvent> =
      object : EntityInsertionAdapter<AnalyticsEvent>(__db) {
    // nullif(?, 0) binds an id of 0 as NULL, so an event with id 0 does not insert the key 0,
    // while an id such as 12 is written as given. OR ABORT makes a clash with an existing id
    // throw.
    protected override fun createQuery(): String =
        "INSERT OR ABORT INTO `Event` (`id`,`event_name`,`event_values`,`event_g_time`,`event_l_time`) VALUES (nullif(?, 0),?,?,?,?)"

    protected override fun bind(statement: SupportSQLiteStatement, entity: AnalyticsEvent) {
      statement.bindLong(1, entity.id.toLong())
      val _tmpEventName: String? = entity.eventName
      if (_tmpEventName == null) statement.bindNull(2) else statement.bindString(2, _tmpEventName)
      val _tmpEventValues: String? = entity.eventValues
      if (_tmpEventValues == null) statement.bindNull(3) else statement.bindString(3, _tmpEventValues)
      val _tmpEventGTime: String? = entity.eventGTime
      if (_tmpEventGTime == null) statement.bindNull(4) else statement.bindString(4, _tmpEventGTime)
      val _tmpEventLTime: String? = entity.eventLTime
      if (_tmpEventLTime == null) statement.bindNull(5) else statement.bindString(5, _tmpEventLTime)
    }
  }

  private val __preparedStmtOfUpdateItems: SharedSQLiteStatement = object : SharedSQLiteStatement(__db) {
    public override fun createQuery(): String = "DELETE FROM Event WHERE id BETWEEN ? AND ?"
  }

  public override fun insertEvents(event: AnalyticsEvent) {
    __db.assertNotSuspendingTransaction()
    // If the insert throws, endTransaction runs without setTransactionSuccessful, so the row is
    // rolled back and the exception reaches the caller.
    __db.beginTransaction()
    try {
      __insertionAdapterOfEvent.insert(event)
      __db.setTransactionSuccessful()
    } finally {
      __db.endTransaction()
    }
  }

  public override fun fetchItems(limit: Int): List<AnalyticsEvent> {
    // With 120 stored events, a limit of 50 returns the 50 lowest ids in ascending order. A limit
    // of 0 gives an empty list, and SQLite treats a negative limit as no limit.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire("SELECT * FROM Event ORDER BY id LIMIT ?", 1)
    _statement.bindLong(1, limit.toLong())
    __db.assertNotSuspendingTransaction()
    val _cursor = query(__db, _statement, false, null)
    try {
      val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
      val _cursorIndexOfEventName: Int = getColumnIndexOrThrow(_cursor, "event_name")
      val _cursorIndexOfEventValues: Int = getColumnIndexOrThrow(_cursor, "event_values")
      val _cursorIndexOfEventGTime: Int = getColumnIndexOrThrow(_cursor, "event_g_time")
      val _cursorIndexOfEventLTime: Int = getColumnIndexOrThrow(_cursor, "event_l_time")
      val _result: MutableList<AnalyticsEvent> = ArrayList(_cursor.count)
      while (_cursor.moveToNext()) {
        _result.add(AnalyticsEvent(
            _cursor.getInt(_cursorIndexOfId),
            if (_cursor.isNull(_cursorIndexOfEventName)) null else _cursor.getString(_cursorIndexOfEventName),
            if (_cursor.isNull(_cursorIndexOfEventValues)) null else _cursor.getString(_cursorIndexOfEventValues),
            if (_cursor.isNull(_cursorIndexOfEventGTime)) null else _cursor.getString(_cursorIndexOfEventGTime),
            if (_cursor.isNull(_cursorIndexOfEventLTime)) null else _cursor.getString(_cursorIndexOfEventLTime)))
      }
      return _result
    } finally {
      // The cursor and the pooled query are freed even when a column is missing and
      // getColumnIndexOrThrow throws.
      _cursor.close()
      _statement.release()
    }
  }

  public override fun updateItems(firstId: Int, lastId: Int) {
    __db.assertNotSuspendingTransaction()
    val _stmt: SupportSQLiteStatement = __preparedStmtOfUpdateItems.acquire()
    _stmt.bindLong(1, firstId.toLong())
    _stmt.bindLong(2, lastId.toLong())
    try {
      __db.beginTransaction()
      try {
        // BETWEEN includes both ends: (5, 9) deletes ids 5 to 9, up to five rows, and a firstId
        // above lastId deletes nothing.
        _stmt.executeUpdateDelete()
        __db.setTransactionSuccessful()
      } finally {
        __db.endTransaction()
      }
    } finally {
      // The shared statement is handed back for reuse even when the delete throws.
      __preparedStmtOfUpdateItems.release(_stmt)
    }
  }
}
