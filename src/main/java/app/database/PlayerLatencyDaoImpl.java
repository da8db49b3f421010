/*
 * Implements the player-latency DAO with Room over the IvsPlayerLatencyEntity table. Reads take a
 * pooled RoomSQLiteQuery, bind any schedule id, and copy each cursor row into a list before
 * closing the cursor and releasing the query. Deletes reuse one compiled PlayerLatencyDeleteQuery
 * statement. Inserts go through one PlayerLatencyInsertAdapter. Each write runs in its own
 * transaction on the shared RoomDatabase in the database field.
 */
package app.database;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.cynerix.ivs.db.IVSDatabase;
import ivs.entity.IvsPlayerLatencyEntity;
import androidx.room.SharedSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;

public final class PlayerLatencyDaoImpl implements PlayerLatencyDao {
    /**
     * Compiled delete reused by every deleteBySchedule call; each acquire is paired with a
     * release.
     */
    public final PlayerLatencyDeleteQuery deleteStatement;
    /**
     * Built once and reused by every insertAll call.
     */
    public final PlayerLatencyInsertAdapter insertAdapter;
    public final RoomDatabase database;

    public PlayerLatencyDaoImpl(IVSDatabase database) {
        this.database = database;
        this.insertAdapter = new PlayerLatencyInsertAdapter(database, 1);
        this.deleteStatement = new PlayerLatencyDeleteQuery(database);
    }

    /**
     * Returns every row whose scheduleId equals the argument; a null argument binds NULL, which
     * SQL equality never matches, so the list comes back empty.
     */
    @Override
    public final ArrayList<IvsPlayerLatencyEntity> getBySchedule(String scheduleId) {
        // Pooled query with one bind slot, released in the finally block.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM IvsPlayerLatencyEntity WHERE scheduleId = ?", 1);
        if (scheduleId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, scheduleId);
        }

        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        // Columns below are looked up by name; a missing one throws, and the finally block still
        // closes the cursor.
        Cursor cursor = DBUtil.query(database, statement, false);

        try {
            int issueIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "issueId");
            int scheduleIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "scheduleId");
            int playerLatencyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "playerLatency");
            int classMinutesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "classMinutesConsumed");
            int timeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timeStamp");
            ArrayList records = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                long issueId = cursor.getLong(issueIdIndex);
                String rowScheduleId;
                if (cursor.isNull(scheduleIdIndex)) {
                    rowScheduleId = null;
                } else {
                    rowScheduleId = cursor.getString(scheduleIdIndex);
                }

                // Read with getLong and kept as a Long, so values outside the int range survive;
                // 3000000000 reads back unchanged.
                Long playerLatency;
                if (cursor.isNull(playerLatencyIndex)) {
                    playerLatency = null;
                } else {
                    playerLatency = cursor.getLong(playerLatencyIndex);
                }

                // isNull is checked first so a stored NULL stays null instead of whatever getInt
                // returns; a stored 0 stays 0.
                Integer classMinutesConsumed;
                if (cursor.isNull(classMinutesIndex)) {
                    classMinutesConsumed = null;
                } else {
                    classMinutesConsumed = cursor.getInt(classMinutesIndex);
                }

                String timeStamp;
                if (cursor.isNull(timeStampIndex)) {
                    timeStamp = null;
                } else {
                    timeStamp = cursor.getString(timeStampIndex);
                }

                // Argument order matches the insert columns: issueId, scheduleId, playerLatency,
                // classMinutesConsumed, timeStamp.
                records.add(new IvsPlayerLatencyEntity(issueId, rowScheduleId, playerLatency, classMinutesConsumed, timeStamp));
            }

            return records;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    /**
     * Deletes all rows for the schedule id in a transaction; a null id matches no rows.
     */
    @Override
    public final void deleteBySchedule(String scheduleId) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        SharedSQLiteStatement deleteStatement = this.deleteStatement;
        SupportSQLiteStatement acquire = deleteStatement.acquire();
        if (scheduleId == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, scheduleId);
        }

        database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Skipped if the delete throws, in which case endTransaction rolls it back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            // Released only after the transaction ends, whether it committed or rolled back.
            deleteStatement.release(acquire);
        }

    }

    /**
     * Lists distinct scheduleIds; all NULL ids collapse into a single null entry because DISTINCT
     * treats NULLs as equal.
     */
    @Override
    public final ArrayList<String> getScheduleIds() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT DISTINCT scheduleId FROM IvsPlayerLatencyEntity", 0);
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(database, statement, false);

        try {
            ArrayList scheduleIds = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                String scheduleId;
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

    /**
     * Writes all given entities in one transaction, so if any insert throws, none are kept. With
     * no arguments, an empty transaction is committed.
     */
    @Override
    public final void insertAll(IvsPlayerLatencyEntity... entities) {
        RoomDatabase database = this.database;
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            PlayerLatencyInsertAdapter insertAdapter = this.insertAdapter;
            // The adapter binds and runs its INSERT OR REPLACE once per entity, so a record whose
            // key matches an existing row replaces that row.
            insertAdapter.insert(entities);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }

    }
}
