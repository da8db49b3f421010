package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import com.caldanix.android.database.entity.VideoWatchData;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Deletes the row of a VideoWatchData as it was read: its course and lesson at the same watch
 * time, so a newer position stored for that lesson since is kept.
 */
public final class VideoWatchDeletionAdapter extends EntityDeletionOrUpdateAdapter {
    @Override
    public String createQuery() {
        return "DELETE FROM `video_watch_table` WHERE `course_id` = ? AND `lesson_id` = ? AND `video_watch_time` = ?";
    }

    @Override
    public void bind(SupportSQLiteStatement supportSQLiteStatement, Object o) {
        VideoWatchData videoWatchData = (VideoWatchData) o;
        supportSQLiteStatement.bindLong(1, videoWatchData.getCourseId());
        supportSQLiteStatement.bindLong(2, videoWatchData.getLessonId());
        supportSQLiteStatement.bindLong(3, videoWatchData.getLastTimestamp());
    }

    public VideoWatchDeletionAdapter(final RoomDatabase database) {
        super(database);
    }
}
