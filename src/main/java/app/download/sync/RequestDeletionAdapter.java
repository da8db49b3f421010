/*
 * Room adapter that deletes one DownloadInfo row from requests, matching on its _id column.
 */
package app.download.sync;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class RequestDeletionAdapter extends EntityDeletionOrUpdateAdapter {

    /**
     * The entityIdx argument is never read or passed on to the superclass.
     */
    public RequestDeletionAdapter(RoomDatabase database, int entityIdx) {
        super(database);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DownloadInfo downloadInfo = (DownloadInfo) entity;
        // SQLite placeholders count from 1, so index 1 fills the single _id placeholder with the
        // entity's rowId.
        statement.bindLong(1, downloadInfo.rowId);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `requests` WHERE `_id` = ?";
    }
}
