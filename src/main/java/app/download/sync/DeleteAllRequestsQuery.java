/*
 * Room shared statement that empties the requests table.
 */
package app.download.sync;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteAllRequestsQuery extends SharedSQLiteStatement {

    @Override
    public final String createQuery() {
        // The statement binds no arguments, so running it removes every row.
        return "DELETE FROM requests";
    }

    public DeleteAllRequestsQuery(RoomDatabase database) {
        super(database);
    }
}
