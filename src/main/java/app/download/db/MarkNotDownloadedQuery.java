/*
 * Holds a reusable Room SharedSQLiteStatement that sets download_status to 1 on every
 * download_course_content row with the bound content_id.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkNotDownloadedQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "UPDATE download_course_content SET download_status = 1 WHERE content_id = ?";
    }

    public MarkNotDownloadedQuery(RoomDatabase database) {
        super(database);
    }
}
