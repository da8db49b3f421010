package app.database;

import android.database.Cursor;

import c7.f_2;
import com.cynerix.ivs.db.IVSDatabase;
import ivs.entity.IvsPlayerLatencyEntity;
import app.db.sqlite.c0_2;
import app.db.sqlite.x_2;
import app.db.sqlite.z;

import java.util.ArrayList;

/**
 * Inserts, reads and deletes player-latency rows by schedule. Cursors, statements and transactions
 * are released in finally blocks.
 */
public final class PlayerLatencyDaoImpl implements PlayerLatencyDao {
    public final PlayerLatencyDeleteQuery deleteStatement;
    public final PlayerLatencyInsertAdapter insertAdapter;
    public final x_2 database;

    public PlayerLatencyDaoImpl(IVSDatabase database) {
        this.database = database;
        this.insertAdapter = new PlayerLatencyInsertAdapter(database, 1);
        this.deleteStatement = new PlayerLatencyDeleteQuery(database);
    }

    @Override
    public final ArrayList getBySchedule(String scheduleId) {
        // If scheduleId is null, the WHERE clause compares to NULL, which never matches, so the
        // result is an empty list.
        z statement = z.e(1, "SELECT * FROM IvsPlayerLatencyEntity WHERE scheduleId = ?");
        if (scheduleId == null) {
            statement.L1(1);
        } else {
            statement.Z0(1, scheduleId);
        }

        x_2 database = this.database;
        database.b();
        Cursor cursor = z6.b_2.b(database, statement, false);

        try {
            int issueIdIndex = z6.a_2.b("issueId", cursor);
            int scheduleIdIndex = z6.a_2.b("scheduleId", cursor);
            int playerLatencyIndex = z6.a_2.b("playerLatency", cursor);
            int classMinutesIndex = z6.a_2.b("classMinutesConsumed", cursor);
            int timeStampIndex = z6.a_2.b("timeStamp", cursor);
            // Sized from the row count. An empty result gives an empty list, never null.
            ArrayList records = new ArrayList(cursor.getCount());

            while (cursor.moveToNext()) {
                long issueId = cursor.getLong(issueIdIndex);
                String rowScheduleId;
                if (cursor.isNull(scheduleIdIndex)) {
                    rowScheduleId = null;
                } else {
                    rowScheduleId = cursor.getString(scheduleIdIndex);
                }

                // playerLatency is read as long and classMinutesConsumed as int, matching the
                // types bound on insert.
                Long playerLatency;
                if (cursor.isNull(playerLatencyIndex)) {
                    playerLatency = null;
                } else {
                    playerLatency = cursor.getLong(playerLatencyIndex);
                }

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

                records.add(new IvsPlayerLatencyEntity(issueId, rowScheduleId, playerLatency, classMinutesConsumed, timeStamp));
            }

            return records;
        } finally {
            // Runs even if a column lookup or row read throws, so the cursor is never left open.
            cursor.close();
            statement.l();
        }
    }

    @Override
    public final void deleteBySchedule(String scheduleId) {
        x_2 database = this.database;
        database.b();
        c0_2 deleteStatement = this.deleteStatement;
        f_2 acquire = deleteStatement.a();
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
            deleteStatement.d(acquire);
        }

    }

    @Override
    public final ArrayList getScheduleIds() {
        // DISTINCT collapses all NULL scheduleIds into a single null entry in the returned list.
        z statement = z.e(0, "SELECT DISTINCT scheduleId FROM IvsPlayerLatencyEntity");
        x_2 database = this.database;
        database.b();
        Cursor cursor = z6.b_2.b(database, statement, false);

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
            statement.l();
        }
    }

    @Override
    public final void insertAll(IvsPlayerLatencyEntity... entities) {
        x_2 database = this.database;
        database.b();
        database.c();
        try {
            // All records go through one adapter call inside the try, and an empty array is passed
            // on unchanged. The finally block runs even if an insert throws.
            PlayerLatencyInsertAdapter insertAdapter = this.insertAdapter;
            insertAdapter.k(entities);
            database.p();
        } finally {
            database.k();
        }

    }
}
