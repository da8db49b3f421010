/*
 * Binds a TotalWatchTimeEntity to an UPDATE of the total_watch_time row that has the same id,
 * rewriting all eight columns. Placeholders 1 to 8 follow the SET list and placeholder 9 is the
 * WHERE key.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;
import app.downloads.model.TotalWatchTimeEntity;

public final class WatchTimeUpdateAdapter extends EntityDeletionOrUpdateAdapter {

    @Override
    public final String createQuery() {
        // OR REPLACE means that if the new values clash with another row's unique key, the
        // clashing row is removed so the update still goes ahead.
        return "UPDATE OR REPLACE `total_watch_time` SET `id` = ?,`assigned_lesson_id` = ?,`content_type` = ?,`course_id` = ?,`lesson_id` = ?,`total_watch_time` = ?,`video_id` = ?,`synced` = ? WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object value) {
        TotalWatchTimeEntity entity = (TotalWatchTimeEntity) value;
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getAssignedLessonId());
        String contentType = entity.getContentType();
        // bindString needs a non-null value, so a missing content type is bound with bindNull, as
        // videoId is below.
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
        // The boolean is stored as 1 or 0, matching what the insert adapter writes.
        statement.bindLong(8, (long) (entity.getSynced() ? 1 : 0));
        // The id is bound twice: entity id 7 gives SET id = 7 ... WHERE id = 7, so the key stays
        // the same and only row 7 is changed.
        statement.bindLong(9, entity.getId());
    }

    public WatchTimeUpdateAdapter(RoomDatabase database, int i) {
        super(database);
    }
}
