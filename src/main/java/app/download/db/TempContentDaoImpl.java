package app.download.db;

import com.caldanix.android.database.AppDatabase;

import java.util.List;

import app.downloads.model.TempContent;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/**
 * Every write here keeps the same order: b(), take a statement from a(), fill it, c(), run J(),
 * p(), then k() and d() in finally.
 */
public final  class TempContentDaoImpl implements TempContentDao {
    public final RoomDatabase database;
    public final TempContentInsertAdapter insertAdapter;
    public final TempContentDeleteQuery deleteAllStatement;
    public final UpdateVdoStatusByVideoIdStatement updateVdoByVideoIdStatement;
    public final UpdateVdoStatusAndPercentageByEmbedCodeStatement updateVdoByEmbedCodeStatement;
    public final UpdateVdoStatusAndPercentageByMediaIdStatement updateVdoByMediaIdStatement;
    public final UpdateTotalAndWatchedTimeStatement updateTotalAndWatchedStatement;

    public TempContentDaoImpl(AppDatabase database) {
        this.database = database;
        this.insertAdapter = new TempContentInsertAdapter(database, 1);
        this.deleteAllStatement = new TempContentDeleteQuery(database);
        this.updateVdoByVideoIdStatement = new UpdateVdoStatusByVideoIdStatement(database);
        // Created but not kept; no method of this DAO uses it.
        new UpdateVdoStatusAndPercentageByVideoIdStatement(database);
        this.updateVdoByEmbedCodeStatement = new UpdateVdoStatusAndPercentageByEmbedCodeStatement(database);
        this.updateVdoByMediaIdStatement = new UpdateVdoStatusAndPercentageByMediaIdStatement(database);
        this.updateTotalAndWatchedStatement = new UpdateTotalAndWatchedTimeStatement(database);
    }

    @Override
    public void insertContents(final List<TempContent> contents) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The whole list goes through one i() call between c() and k(); if it throws, p() is
            // skipped.
            this.insertAdapter.insert(contents);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void updateDownloadStatus(final long totalTime, final int id, final long watchedTime) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.updateTotalAndWatchedStatement.acquire();
        // Positions follow the SQL, not the parameter list: totalTime is 1, watchedTime is 2, id
        // is 3.
        acquire.bindLong(1, totalTime);
        acquire.bindLong(2, watchedTime);
        acquire.bindLong(3, id);
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateTotalAndWatchedStatement.release(acquire);
        }
    }

    @Override
    public void clearTempContent() {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(acquire);
        }
    }

    @Override
    public void updateTextUploadUrl(final int vdoStatus, final int vdoPercentage, final String embedCode) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.updateVdoByEmbedCodeStatement.acquire();
        acquire.bindLong(1, vdoStatus);
        acquire.bindLong(2, vdoPercentage);
        if (embedCode == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, embedCode);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateVdoByEmbedCodeStatement.release(acquire);
        }
    }

    @Override
    public void updateContentName(final int vdoStatus, final String videoId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.updateVdoByVideoIdStatement.acquire();
        acquire.bindLong(1, vdoStatus);
        if (videoId == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, videoId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateVdoByVideoIdStatement.release(acquire);
        }
    }

    @Override
    public  LiveData getContentWithState(final int parentId, final int level) {
        // GROUP BY id returns one row per id; when several rows share an id, SQLite may take the
        // other columns from any of them. Rows come back ordered by content_id, ascending.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM temp_content WHERE parent_id = ? AND level = ? GROUP BY id ORDER BY content_id ASC", 2);
        acquire.bindLong(1, parentId);
        acquire.bindLong(2, level);
        // temp_content is the only table the query reads and the only one listed here.
        return this.database.getInvalidationTracker().createLiveData(new String[]{"temp_content"}, false, new TempContentByParentCallable(this, acquire));
    }

    @Override
    public void updateContentField(final int vdoStatus, final int vdoPercentage, final String mediaId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement acquire = this.updateVdoByMediaIdStatement.acquire();
        acquire.bindLong(1, vdoStatus);
        acquire.bindLong(2, vdoPercentage);
        if (mediaId == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, mediaId);
        }
        this.database.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updateVdoByMediaIdStatement.release(acquire);
        }
    }
}
