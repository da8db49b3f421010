/*
 * Holds Room's shared statement that sets total_time and watched_time on the offline_content row
 * with a given id.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdateProgressStatement extends SharedSQLiteStatement {
    @Override
    public String createQuery() {
        return "UPDATE offline_content SET total_time = ?, watched_time = ? WHERE id = ?";
    }

    public UpdateProgressStatement(final RoomDatabase database) {
        super(database);
    }
}
