package app.download.db;

import com.caldanix.android.database.AppDatabase;

import java.util.List;

import app.downloads.model.TempContent;
import c7.f_2;
import app.db.sqlite.a0_2;
import app.db.sqlite.x_2;
import app.db.sqlite.z;

/**
 * Every write here keeps the same order: b(), take a statement from a(), fill it, c(), run J(),
 * p(), then k() and d() in finally.
 */
public final  class TempContentDaoImpl implements TempContentDao {
    public final x_2 database;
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
        this.database.b();
        this.database.c();
        try {
            // The whole list goes through one i() call between c() and k(); if it throws, p() is
            // skipped.
            this.insertAdapter.i(contents);
            this.database.p();
        } finally {
            this.database.k();
        }
    }

    @Override
    public void updateDownloadStatus(final long totalTime, final int id, final long watchedTime) {
        this.database.b();
        final f_2 acquire = this.updateTotalAndWatchedStatement.a();
        // Positions follow the SQL, not the parameter list: totalTime is 1, watchedTime is 2, id
        // is 3.
        acquire.p1(1, totalTime);
        acquire.p1(2, watchedTime);
        acquire.p1(3, id);
        this.database.c();
        try {
            acquire.J();
            this.database.p();
        } finally {
            this.database.k();
            this.updateTotalAndWatchedStatement.d(acquire);
        }
    }

    @Override
    public void clearTempContent() {
        this.database.b();
        final f_2 acquire = this.deleteAllStatement.a();
        this.database.c();
        try {
            acquire.J();
            this.database.p();
        } finally {
            this.database.k();
            this.deleteAllStatement.d(acquire);
        }
    }

    @Override
    public void updateTextUploadUrl(final int vdoStatus, final int vdoPercentage, final String embedCode) {
        this.database.b();
        final f_2 acquire = this.updateVdoByEmbedCodeStatement.a();
        acquire.p1(1, vdoStatus);
        acquire.p1(2, vdoPercentage);
        if (embedCode == null) {
            acquire.L1(3);
        } else {
            acquire.Z0(3, embedCode);
        }
        this.database.c();
        try {
            acquire.J();
            this.database.p();
        } finally {
            this.database.k();
            this.updateVdoByEmbedCodeStatement.d(acquire);
        }
    }

    @Override
    public void updateContentName(final int vdoStatus, final String videoId) {
        this.database.b();
        final f_2 acquire = this.updateVdoByVideoIdStatement.a();
        acquire.p1(1, vdoStatus);
        if (videoId == null) {
            acquire.L1(2);
        } else {
            acquire.Z0(2, videoId);
        }
        this.database.c();
        try {
            acquire.J();
            this.database.p();
        } finally {
            this.database.k();
            this.updateVdoByVideoIdStatement.d(acquire);
        }
    }

    @Override
    public  a0_2 getContentWithState(final int parentId, final int level) {
        // GROUP BY id returns one row per id; when several rows share an id, SQLite may take the
        // other columns from any of them. Rows come back ordered by content_id, ascending.
        final z acquire = z.e(2, "SELECT * FROM temp_content WHERE parent_id = ? AND level = ? GROUP BY id ORDER BY content_id ASC");
        acquire.p1(1, parentId);
        acquire.p1(2, level);
        // temp_content is the only table the query reads and the only one listed here.
        return this.database.e.b(new String[]{"temp_content"}, false, new TempContentByParentCallable(this, acquire));
    }

    @Override
    public void updateContentField(final int vdoStatus, final int vdoPercentage, final String mediaId) {
        this.database.b();
        final f_2 acquire = this.updateVdoByMediaIdStatement.a();
        acquire.p1(1, vdoStatus);
        acquire.p1(2, vdoPercentage);
        if (mediaId == null) {
            acquire.L1(3);
        } else {
            acquire.Z0(3, mediaId);
        }
        this.database.c();
        try {
            acquire.J();
            this.database.p();
        } finally {
            this.database.k();
            this.updateVdoByMediaIdStatement.d(acquire);
        }
    }
}
