/*
 * Holds a reusable Room SharedSQLiteStatement that deletes every row of download_course_content,
 * with no filter and no arguments.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllContentQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM download_course_content";
    }

    public DeleteAllContentQuery(RoomDatabase database) {
        super(database);
    }
}
