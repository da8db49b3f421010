/*
 * Clears the recent_courses table by running a shared DELETE statement inside a transaction.
 */
package app.download.db;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;

public final class RecentCoursesDaoImpl implements RecentCoursesDao {
    public final RoomDatabase __db;
    public final RecentCoursesDelete clearStatement;

    public RecentCoursesDaoImpl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        new RecentCourseInsertOrReplace(roomDatabase, 1);
        new RecentCourseDateUpdate(roomDatabase);
        this.clearStatement = new RecentCoursesDelete(roomDatabase);
    }

    @Override
    public final void clearRecentCourses() {
        // Checked before the statement is acquired, so nothing needs releasing if this throws.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.clearStatement.acquire();
        this.__db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            // Runs after endTransaction, including when the delete throws, so the statement is
            // always returned for the next call.
            this.clearStatement.release(statement);
        }
    }
}
