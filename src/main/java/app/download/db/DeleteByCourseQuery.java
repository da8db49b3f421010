/*
 * Holds a reusable Room SharedSQLiteStatement that deletes all download_course_content rows whose
 * course_id equals its single bound argument.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByCourseQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM download_course_content WHERE course_id = ?";
    }

    public DeleteByCourseQuery(RoomDatabase database) {
        super(database);
    }
}
