package app.download.sync;

import app.db.sqlite.Database;
import app.db.sqlite.EntityDeletionAdapter;
import app.db.support.SupportSQLiteStatement;

public final class RequestDeletionAdapter extends EntityDeletionAdapter {

    public RequestDeletionAdapter(Database database, int entityIdx) {
        super(database, entityIdx);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        DownloadInfo downloadInfo = (DownloadInfo) entity;
        // Binds the single ? in createQuery, so deletion matches on rowId alone and other fields
        // are ignored.
        statement.bindLong(1, downloadInfo.rowId);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `requests` WHERE `_id` = ?";
    }
}
