/*
 * Binds a TotalWatchTimeEntity to an INSERT OR REPLACE into total_watch_time, filling the eight
 * placeholders in the order the column list names them.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.downloads.model.TotalWatchTimeEntity;

public final class WatchTimeInsertAdapter extends EntityInsertionAdapter {

    @Override
    public final String createQuery() {
        // nullif(?, 0) writes an id of 0 as NULL and any other id unchanged; OR REPLACE makes a
        // row that clashes on a unique key be replaced instead of the insert failing.
        return "INSERT OR REPLACE INTO `total_watch_time` (`id`,`assigned_lesson_id`,`content_type`,`course_id`,`lesson_id`,`total_watch_time`,`video_id`,`synced`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        TotalWatchTimeEntity entity = (TotalWatchTimeEntity) value;
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAssignedLessonId());
        // bindString needs a non-null value, so a missing content type is bound with bindNull;
        // videoId below follows the same rule.
        String contentType = entity.getContentType();
        if (contentType == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, contentType);
        }
        statement.bindLong(4, entity.getCourseId());
        statement.bindLong(5, entity.getLessonId());
        statement.bindLong(6, entity.getTotalWatchTime());
        String videoId = entity.getVideoId();
        if (videoId == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, videoId);
        }
        // The boolean is stored as 1 or 0, the same value the delete of synced rows matches on.
        statement.bindLong(8, (long) (entity.getSynced() ? 1 : 0));
    }

    public WatchTimeInsertAdapter(RoomDatabase database, int i) {
        super(database);
    }
}
