/*
 * Runs a prepared Room query and returns the first column of the first row as an Integer, or null
 * when there is no row or that value is NULL.
 */
package app.download.db;

import androidx.room.util.DBUtil;
import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.concurrent.Callable;

public final class ScalarIntCallable implements Callable {
    public final MyLibraryDaoImpl myms;

    public final RoomSQLiteQuery statement;

    public ScalarIntCallable(final MyLibraryDaoImpl myms, final RoomSQLiteQuery statement) {
        this.myms = myms;
        this.statement = statement;
    }

    @Override
    public Object call() throws Exception {
        final Cursor query = DBUtil.query(this.myms.database, this.statement, false);
        try {
            return query.moveToFirst() && !query.isNull(0) ? Integer.valueOf(query.getInt(0)) : null;
        } finally {
            query.close();
        }
    }

    @Override
    public void finalize() {
        // The pooled query is released only when this object is finalized, not after call, so call
        // can run it more than once.
        this.statement.release();
    }
}
