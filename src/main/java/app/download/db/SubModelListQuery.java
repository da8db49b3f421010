/*
 * Builds a list of course-type entries from a query result, one MyLibrarySubModelEntity per row in
 * cursor order. The DAO supplies the database, the held RoomSQLiteQuery supplies the statement,
 * and call opens a cursor, resolves the four column positions, then reads each row. call does not
 * release the statement; finalize returns it to Room's pool when the object is collected.
 */
package app.download.db;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import android.database.Cursor;

import com.caldanix.android.mylibrary.data.db.MyLibrarySubModelEntity;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Maps rows to MyLibrarySubModelEntity. The two name columns may come back null; course_type_id
 * and position are read without a null check.
 */
public final class SubModelListQuery implements Callable {
    /**
     * Used only for its database field, read once per call.
     */
    public final CourseDownloadDao owner;
    /**
     * Owned by this object until finalize releases it.
     */
    public final RoomSQLiteQuery statement;

    public SubModelListQuery(CourseDownloadDao courseDownloadDao, RoomSQLiteQuery sqlQuery) {
        this.owner = courseDownloadDao;
        this.statement = sqlQuery;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws Exception {
        String courseTypeName;
        String courseDisplayName;
        RoomDatabase __db = this.owner.database;
        RoomSQLiteQuery __statement = this.statement;
        // The cursor is opened before the try, so a failing query throws with nothing to close;
        // from here on the finally always closes it.
        Cursor query = DBUtil.query(__db, __statement, false);
        try {
            // A column missing from the result makes this throw IllegalArgumentException before
            // any row is read.
            int courseTypeIdIndex = CursorUtil.getColumnIndexOrThrow(query, "course_type_id");
            int courseTypeNameIndex = CursorUtil.getColumnIndexOrThrow(query, "course_type_name");
            int courseDisplayNameIndex = CursorUtil.getColumnIndexOrThrow(query, "course_display_name");
            int positionIndex = CursorUtil.getColumnIndexOrThrow(query, "position");
            // Capacity comes from getCount; an empty result returns an empty list, never null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                int courseTypeId = query.getInt(courseTypeIdIndex);
                if (query.isNull(courseTypeNameIndex)) {
                    courseTypeName = null;
                } else {
                    courseTypeName = query.getString(courseTypeNameIndex);
                }
                if (query.isNull(courseDisplayNameIndex)) {
                    courseDisplayName = null;
                } else {
                    courseDisplayName = query.getString(courseDisplayNameIndex);
                }
                int position = query.getInt(positionIndex);
                // Arguments are passed by position as id, type name, display name and position; a
                // row (3, NULL, 'X', 1), for example, becomes an entity with a null type name.
                arrayList.add(new MyLibrarySubModelEntity(courseTypeId, courseTypeName, courseDisplayName, position));
            }
            return arrayList;
        } finally {
            query.close();
        }
    }

    /**
     * Runs only at garbage collection; until then the statement stays held by this object.
     */
    @Override // java.lang.Object
    public final void finalize() {
        this.statement.release();
    }
}
