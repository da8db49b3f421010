/*
 * Implements the buffer-log DAO with Room over the IvsBufferLogsEntity table. Each read takes a
 * pooled RoomSQLiteQuery, binds any schedule id, and copies each cursor row into a result list. It
 * then closes the cursor and returns the query to its pool. The delete reuses one compiled
 * BufferLogDeleteQuery statement and runs it inside a transaction. Every method runs synchronously
 * on the caller's thread against the single RoomDatabase held in __db.
 */
package app.database;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cynerix.ivs.db.IVSDatabase;
import ivs.entity.IvsBufferLogsEntity;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

public final class BufferLogDaoImpl implements BufferLogDao {
   public final RoomDatabase __db;
   /**
    * Compiled delete statement shared by every deleteBySchedule call; each acquire must be matched
    * by a release.
    */
   public final BufferLogDeleteQuery jobDeletionQuery;

   public BufferLogDaoImpl(IVSDatabase database) {

      this.__db = database;
      // the insert adapter is built but not kept
      new BufferLogInsertAdapter(database, 1);
      this.jobDeletionQuery = new BufferLogDeleteQuery(database);
   }

   /**
    * Returns every row whose scheduleId equals the argument, in cursor order. A null argument
    * binds NULL, and since NULL = NULL is not true in SQL, it matches no rows and the result is
    * empty.
    */
   @Override
   public final ArrayList<IvsBufferLogsEntity> getBySchedule(String scheduleId) {
      // Pooled query with one bind slot; the finally block releases it so the pool gets it back.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM IvsBufferLogsEntity WHERE scheduleId = ?", 1);
      if (scheduleId == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, scheduleId);
      }

      RoomDatabase database = this.__db;
      // Room's check that this blocking call is not made inside a suspending transaction; it
      // throws instead of running the query.
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, statement, false);

      try {
         // Columns are found by name, so the column order of SELECT * does not matter. A missing
         // column throws before any row is read, and the finally block still cleans up.
         int issueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "issueId");
         int scheduleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleId");
         int internetBandwidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "internetBandwidth");
         int downBandwidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "downBandwidthInKbps");
         int upBandwidthIndex = CursorUtil.getColumnIndexOrThrow(cursor, "upBandwidthInKbps");
         int currentQualityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentQuality");
         int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
         // Sized to the row count so the list does not grow while it fills.
         ArrayList logs = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            // issueId is read as a primitive long with no null check, unlike the other columns.
            long issueId = cursor.getLong(issueIdIndex);
            String rowScheduleId;
            if (cursor.isNull(scheduleIdIndex)) {
               rowScheduleId = null;
            } else {
               rowScheduleId = cursor.getString(scheduleIdIndex);
            }

            String internetBandwidth;
            if (cursor.isNull(internetBandwidthIndex)) {
               internetBandwidth = null;
            } else {
               internetBandwidth = cursor.getString(internetBandwidthIndex);
            }

            // Checking isNull first keeps a stored NULL as null rather than whatever getInt
            // returns for it. For example, a row with no down-bandwidth gives null, while a stored
            // 0 gives 0.
            Integer downBandwidth;
            if (cursor.isNull(downBandwidthIndex)) {
               downBandwidth = null;
            } else {
               downBandwidth = cursor.getInt(downBandwidthIndex);
            }

            Integer upBandwidth;
            if (cursor.isNull(upBandwidthIndex)) {
               upBandwidth = null;
            } else {
               upBandwidth = cursor.getInt(upBandwidthIndex);
            }

            String currentQuality;
            if (cursor.isNull(currentQualityIndex)) {
               currentQuality = null;
            } else {
               currentQuality = cursor.getString(currentQualityIndex);
            }

            String timeStamp;
            if (cursor.isNull(timeStampIndex)) {
               timeStamp = null;
            } else {
               timeStamp = cursor.getString(timeStampIndex);
            }

            // Arguments follow the insert statement's column order: issueId, scheduleId,
            // internetBandwidth, down, up, currentQuality, timeStamp.
            logs.add(new IvsBufferLogsEntity(issueId, rowScheduleId, internetBandwidth, downBandwidth, upBandwidth, currentQuality, timeStamp));
         }

         return logs;
      } finally {
         // Runs whether the loop ends normally or throws, so the cursor is closed and the query
         // goes back to the pool.
         cursor.close();
         statement.release();
      }
   }

   /**
    * Deletes all rows for the schedule id in one transaction; a null id binds NULL, which matches
    * nothing, so no rows are removed.
    */
   @Override
   public final void deleteBySchedule(String scheduleId) {
      RoomDatabase database = this.__db;
      database.assertNotSuspendingTransaction();
      SharedSQLiteStatement jobDeletionQuery = this.jobDeletionQuery;
      // Takes the shared compiled statement, which is handed back at the end of the finally block.
      SupportSQLiteStatement acquire = jobDeletionQuery.acquire();
      if (scheduleId == null) {
         acquire.bindNull(1);
      } else {
         acquire.bindString(1, scheduleId);
      }
      // Binding happens before the transaction starts; only the execute runs inside it.
      database.beginTransaction();

      try {
         acquire.executeUpdateDelete();
         // Marks the transaction for commit; if executeUpdateDelete throws, this is skipped and
         // endTransaction rolls the delete back.
         database.setTransactionSuccessful();
      } finally {
         // The transaction ends before the statement is released, so the statement is returned
         // whether the delete committed or rolled back.
         database.endTransaction();
         jobDeletionQuery.release(acquire);
      }

   }

   /**
    * Lists each distinct scheduleId in the table. Rows with a NULL scheduleId collapse into one
    * null entry, because SQL DISTINCT treats NULLs as equal; rows with ids a, a, b and NULL give
    * the three entries a, b and null.
    */
   @Override
   public final ArrayList<String> getScheduleIds() {
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT scheduleId FROM IvsBufferLogsEntity", 0);
      RoomDatabase database = this.__db;
      database.assertNotSuspendingTransaction();
      Cursor cursor = DBUtil.query(database, statement, false);

      try {
         ArrayList scheduleIds = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            String scheduleId;
            // Index 0 is the only column the query selects.
            if (cursor.isNull(0)) {
               scheduleId = null;
            } else {
               scheduleId = cursor.getString(0);
            }

            scheduleIds.add(scheduleId);
         }

         return scheduleIds;
      } finally {
         cursor.close();
         statement.release();
      }
   }
}
