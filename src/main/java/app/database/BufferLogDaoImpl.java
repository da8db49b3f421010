package app.database;

import android.database.Cursor;

import c7.f_2;
import com.cynerix.ivs.db.IVSDatabase;
import ivs.entity.IvsBufferLogsEntity;
import app.db.sqlite.c0_2;
import app.db.sqlite.x_2;
import app.db.sqlite.z;

import java.util.ArrayList;

/**
 * Reads and deletes buffer-log rows by schedule. Every cursor and statement opened here is
 * released in a finally block.
 */
public final class BufferLogDaoImpl implements BufferLogDao {
   public final x_2 __db;
   public final BufferLogDeleteQuery jobDeletionQuery;

   public BufferLogDaoImpl(IVSDatabase database) {

      this.__db = database;
      // the insert adapter is built but not kept
      new BufferLogInsertAdapter(database, 1);
      this.jobDeletionQuery = new BufferLogDeleteQuery(database);
   }

   @Override
   public final ArrayList getBySchedule(String scheduleId) {
      // If scheduleId is null, the WHERE clause compares to NULL, which never matches, so the
      // result is an empty list.
      z statement = z.e(1, "SELECT * FROM IvsBufferLogsEntity WHERE scheduleId = ?");
      if (scheduleId == null) {
         statement.L1(1);
      } else {
         statement.Z0(1, scheduleId);
      }

      x_2 database = this.__db;
      database.b();
      Cursor cursor = z6.b_2.b(database, statement, false);

      try {
         int issueIdIndex = z6.a_2.b("issueId", cursor);
         int scheduleIdIndex = z6.a_2.b("scheduleId", cursor);
         int internetBandwidthIndex = z6.a_2.b("internetBandwidth", cursor);
         int downBandwidthIndex = z6.a_2.b("downBandwidthInKbps", cursor);
         int upBandwidthIndex = z6.a_2.b("upBandwidthInKbps", cursor);
         int currentQualityIndex = z6.a_2.b("currentQuality", cursor);
         int timeStampIndex = z6.a_2.b("timeStamp", cursor);
         // Sized from the row count. An empty result gives an empty list, never null.
         ArrayList logs = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            long issueId = cursor.getLong(issueIdIndex);
            String rowScheduleId;
            // Nullable columns are checked first so a SQL NULL becomes a Java null rather than a
            // default value.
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

            logs.add(new IvsBufferLogsEntity(issueId, rowScheduleId, internetBandwidth, downBandwidth, upBandwidth, currentQuality, timeStamp));
         }

         return logs;
      } finally {
         // Runs even if a column lookup or row read throws, so the cursor is never left open.
         cursor.close();
         statement.l();
      }
   }

   @Override
   public final void deleteBySchedule(String scheduleId) {
      x_2 database = this.__db;
      database.b();
      c0_2 jobDeletionQuery = this.jobDeletionQuery;
      f_2 acquire = jobDeletionQuery.a();
      // Binding null deletes nothing, because scheduleId = NULL matches no row.
      if (scheduleId == null) {
         acquire.L1(1);
      } else {
         acquire.Z0(1, scheduleId);
      }
      database.c();

      try {
         acquire.J();
         database.p();
      } finally {
         database.k();
         jobDeletionQuery.d(acquire);
      }

   }

   @Override
   public final ArrayList getScheduleIds() {
      // DISTINCT collapses all NULL scheduleIds into a single null entry in the returned list.
      z statement = z.e(0, "SELECT DISTINCT scheduleId FROM IvsBufferLogsEntity");
      x_2 database = this.__db;
      database.b();
      Cursor cursor = z6.b_2.b(database, statement, false);

      try {
         ArrayList scheduleIds = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            String scheduleId;
            // Column 0 is the only column selected.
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
         statement.l();
      }
   }
}
