/*
 * Room shared statement that empties temp_content: callers acquire it, execute it and release it,
 * so one compiled statement is reused.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Deletes every row of temp_content.
 */
public final class TempContentDeleteQuery extends SharedSQLiteStatement {
    @Override
    public final String createQuery() {
        return "DELETE FROM temp_content";
    }

    public TempContentDeleteQuery(RoomDatabase database) {
        super(database);
    }
}
