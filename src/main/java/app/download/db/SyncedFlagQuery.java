/*
 * Runs a prepared query and reads only the first column of its first row as a nullable Boolean:
 * null when there is no row or the value is NULL, otherwise true for any nonzero integer. The
 * cursor is closed on every path, but the query is released only when the object is finalized, so
 * call() can run more than once.
 */
package app.download.db;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class SyncedFlagQuery implements Callable {
    public final RoomSQLiteQuery query;
    public final CourseContentDao_Impl database;

    public SyncedFlagQuery(CourseContentDao_Impl courseContentDao_Impl, RoomSQLiteQuery query) {
        this.database = courseContentDao_Impl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        Cursor cursor = DBUtil.query(this.database.database, this.query, false);
        Boolean valueOf;
        try {
            valueOf = null;
            if (cursor.moveToFirst()) {
                Integer num;
                if (cursor.isNull(0)) {
                    num = null;
                } else {
                    num = cursor.getInt(0);
                }
                if (num != null) {
                    valueOf = num.intValue() != 0;
                }
            }
        } finally {
            cursor.close();
        }
        return valueOf;
    }

    @Override
    public final void finalize() {
        this.query.release();
    }
}
