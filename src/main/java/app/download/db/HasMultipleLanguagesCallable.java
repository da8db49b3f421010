package app.download.db;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

/**
 * Reads the one 0/1 value of getContentFlow's query as a Boolean (false when there is no row).
 * The flow runs call() again on every change, so the query is released only in finalize.
 */
public final class HasMultipleLanguagesCallable implements Callable<Boolean> {
    public final CourseContentDao_Impl dao;
    public final RoomSQLiteQuery query;

    public HasMultipleLanguagesCallable(CourseContentDao_Impl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Boolean call() throws Exception {
        Cursor cursor = DBUtil.query(dao.database, query, false);
        try {
            return cursor.moveToFirst() && cursor.getInt(0) != 0;
        } finally {
            cursor.close();
        }
    }

    @Override
    protected void finalize() {
        query.release();
    }
}
