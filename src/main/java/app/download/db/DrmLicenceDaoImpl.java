/*
 * Room DAO for the drm_video_licence table. Inserts go through DrmLicenceInsertAdapter inside a
 * transaction. Lookups run an ad hoc query and return the first row's licence string.
 */
package app.download.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import app.downloads.model.DrmVideoLicenceEntity;
import androidx.room.util.DBUtil;

public final class DrmLicenceDaoImpl implements DrmLicenceDao {

    public final RoomDatabase database;
    public final DrmLicenceInsertAdapter insertAdapter;

    public DrmLicenceDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new DrmLicenceInsertAdapter(database, 1);
    }

    @Override
    public final void insert(final DrmVideoLicenceEntity drm) {
        final DrmLicenceDaoImpl dao = this;
        // Checks that no suspending transaction is active on this thread before the blocking
        // transaction starts.
        dao.database.assertNotSuspendingTransaction();
        dao.database.beginTransaction();
        try {
            this.insertAdapter.insert(drm);
            this.database.setTransactionSuccessful();
        } finally {
            // If the insert throws, the transaction ends without being marked successful, so it is
            // rolled back.
            dao.database.endTransaction();
        }
    }

    @Override
    public final String findLicence(int courseId, String provider, String url) {
        // Takes a statement with three parameters from Room's pool; it is released in the finally
        // block.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT licence FROM drm_video_licence WHERE course_id =? AND provider =? AND url =?", 3);
        acquire.bindLong(1, courseId);
        if (provider == null) {
            // A null provider binds SQL NULL. Since NULL = NULL is not true in SQL, such a lookup
            // matches no row and returns null; the same holds for a null url.
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, provider);
        }
        if (url == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, url);
        }
        database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(database, acquire, false);
        try {
            String singleString;
            // No row, or a NULL licence in the first row, both return null.
            if (query.moveToFirst() && !query.isNull(0)) {
                singleString = query.getString(0);
            } else {
                singleString = null;
            }
            return singleString;
        } finally {
            query.close();
            // Closes the cursor before the statement goes back to the pool, on success and on
            // error alike.
            acquire.release();
        }
    }
}
