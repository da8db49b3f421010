/*
 * Room callable that reads at most one row from its prepared query into an ApiCache. It takes
 * api_tag, response and lastRefreshTime from the first row and ignores any later rows. The cursor
 * is closed after every call, while the query itself is released only when this object is
 * finalized, so the same bound query can be run repeatedly.
 */
package app.download.db;

import android.database.Cursor;

import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import app.downloads.model.ApiCache;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

public final class ApiCacheQuery implements Callable {
    public final MyLibraryDaoImpl impl;

    public final RoomSQLiteQuery query;

    public ApiCacheQuery(MyLibraryDaoImpl daoImpl, RoomSQLiteQuery query) {
        this.impl = daoImpl;
        this.query = query;
    }

    @Override
    public final Object call() throws Exception {
        RoomSQLiteQuery sqLiteQuery = this.query;
        MyLibraryDaoImpl dao = this.impl;

        // Stays null when the query returns no rows, so callers receive null rather than an empty
        // entity.
        ApiCache apiTagEntity = null;
        Cursor cursor = DBUtil.query(dao.database, sqLiteQuery, false);
        try {
            int apiTagIndex = CursorUtil.getColumnIndex(cursor, "api_tag");
            int responseIndex = CursorUtil.getColumnIndex(cursor, "response");
            int lastRefreshTimeIndex = CursorUtil.getColumnIndex(cursor, "lastRefreshTime");

            boolean moveToFirst = cursor.moveToFirst();
            if (moveToFirst) {
                boolean isApiTagNull = cursor.isNull(apiTagIndex);
                // A SQL NULL api_tag or response becomes a Java null instead of being read with
                // getString.
                String apiTag = isApiTagNull ? null : cursor.getString(apiTagIndex);

                boolean isResponseNull = cursor.isNull(responseIndex);
                String response = isResponseNull ? null : cursor.getString(responseIndex);

                long lastRefreshTime = cursor.getLong(lastRefreshTimeIndex);

                apiTagEntity = new ApiCache(apiTag, response, lastRefreshTime);
            }
            return apiTagEntity;

        } finally {
            cursor.close();
        }
    }

    @Override
    public final void finalize() {
        // Returns the query to Room's shared pool once nothing can call this object again.
        query.release();
    }
}
