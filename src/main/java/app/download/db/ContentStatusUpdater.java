package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * This class handles the update operations
 * to update the download status and progress of a specific content row in the table.
 *
 * */
public final class ContentStatusUpdater extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        // Only status and percent change. All four key columns must match, so a different language
        // id updates no row.
        return "UPDATE download_secondary_course_content SET download_status = ?, download_percent = ? WHERE content_id = ? AND course_id = ? AND language_id = ? AND element_content_type = ?";
    }

    public ContentStatusUpdater(RoomDatabase database) {
        super(database);
    }
}
