/*
 * Binds a VideoWatchData object to an UPDATE OR REPLACE on video_watch_table that rewrites all 14
 * columns of the row matching the object's course_id and lesson_id. Room's
 * EntityDeletionOrUpdateAdapter calls bind once for each object and runs the statement each time;
 * VideoWatchDaoImpl.insertAll drives it inside a transaction.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import com.caldanix.android.database.entity.VideoWatchData;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VideoWatchUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public String createQuery() {
        // With OR REPLACE, if the new values break a unique constraint, the other conflicting row
        // is deleted instead of the update failing.
        return "UPDATE OR REPLACE `video_watch_table` SET `course_id` = ?,`course_type` = ?,`course_type_id` = ?,`video_watch_time` = ?,`lesson_id` = ?,`video_id` = ?,`video_total_time` = ?,`synced` = ?,`content_id` = ?,`assigned_lesson_id` = ?,`lesson_name` = ?,`video_type_id` = ?,`language_id` = ?,`trackable` = ? WHERE `course_id` = ? AND `lesson_id` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object o) {
        VideoWatchData videoWatchData = (VideoWatchData) o;
        // Positions 1 to 14 follow the same column order and conversions as
        // VideoWatchInsertAdapter.
        supportSQLiteStatement.bindLong(1, videoWatchData.getCourseId());
        if (videoWatchData.getCourseType() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, videoWatchData.getCourseType());
        }
        supportSQLiteStatement.bindLong(3, videoWatchData.getCourseTypeId());
        // getLastTimestamp fills video_watch_time, the same column the insert adapter and getAll
        // use for watch time.
        supportSQLiteStatement.bindLong(4, videoWatchData.getLastTimestamp());
        supportSQLiteStatement.bindLong(5, videoWatchData.getLessonId());
        if (videoWatchData.getVideoId() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, videoWatchData.getVideoId());
        }
        supportSQLiteStatement.bindLong(7, videoWatchData.getVideoTotalTime());
        // synced is written as 1 or 0, the values the DAO's filters compare against.
        supportSQLiteStatement.bindLong(8, (long) (videoWatchData.isSynced() ? 1 : 0 ));
        supportSQLiteStatement.bindLong(9, videoWatchData.getContentId());
        supportSQLiteStatement.bindLong(10, videoWatchData.getAssignedLessonId());
        if (videoWatchData.getLessonName() == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, videoWatchData.getLessonName());
        }
        supportSQLiteStatement.bindLong(12, videoWatchData.getVideoTypeId());
        supportSQLiteStatement.bindLong(13, videoWatchData.getLanguageId());
        if (videoWatchData.getTrackable() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindLong(14, videoWatchData.getTrackable().intValue());
        }
        // Positions 15 and 16 fill the WHERE clause from the same object. Example: courseId 7 and
        // lessonId 3 rewrite the row with course_id 7 and lesson_id 3, and its key columns keep
        // those values.
        supportSQLiteStatement.bindLong(15, videoWatchData.getCourseId());
        supportSQLiteStatement.bindLong(16, videoWatchData.getLessonId());
    }

    public VideoWatchUpdateAdapter(final RoomDatabase database, final int mode) {
        super(database);
    }
}
