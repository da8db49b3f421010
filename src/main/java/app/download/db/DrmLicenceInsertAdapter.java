/*
 * Insert adapter that writes a DrmVideoLicenceEntity into drm_video_licence. Room calls
 * createQuery for the statement text and then bind for each entity, filling the four placeholders
 * in the column order the SQL lists.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import app.downloads.model.DrmVideoLicenceEntity;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class DrmLicenceInsertAdapter extends EntityInsertionAdapter {

    public DrmLicenceInsertAdapter(RoomDatabase database, int i) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // INSERT OR REPLACE makes a conflicting row be replaced rather than raise an error, so
        // saving a licence again overwrites the old one.
        return "INSERT OR REPLACE INTO `drm_video_licence` (`course_id`,`provider`,`licence`,`url`) VALUES (?,?,?,?)";
    }

    @Override
    public final void bind(final SupportSQLiteStatement statement, final Object drmLicenceEntity) {
        final DrmVideoLicenceEntity licenceEntity = (DrmVideoLicenceEntity) drmLicenceEntity;
        // Positions 1 to 4 must follow the column list above: course_id, provider, licence, url.
        statement.bindLong(1, licenceEntity.getCourseId());
        // Null strings are bound as SQL NULL explicitly rather than passed to bindString.
        if (licenceEntity.getDrmProvider() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, licenceEntity.getDrmProvider());
        }
        if (licenceEntity.getLicence() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, licenceEntity.getLicence());
        }
        if (licenceEntity.getUrl() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, licenceEntity.getUrl());
        }
    }
}
