/*
 * Binds a VideoWatchData object to the 14 positional parameters of an INSERT OR REPLACE into
 * video_watch_table. Room's EntityInsertionAdapter calls bind once for each object before running
 * the statement, and VideoWatchDaoImpl.insert drives it inside a transaction. A new row that
 * conflicts with an existing one on a unique key replaces it instead of failing.
 */
package app.download.db;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import com.caldanix.android.database.entity.VideoWatchData;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class VideoWatchInsertAdapter extends EntityInsertionAdapter {
    @Override
    public String createQuery() {
        return "INSERT OR REPLACE INTO `video_watch_table` (`course_id`,`course_type`,`course_type_id`,`video_watch_time`,`lesson_id`,`video_id`,`video_total_time`,`synced`,`content_id`,`assigned_lesson_id`,`lesson_name`,`video_type_id`,`language_id`,`trackable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public void bind(final SupportSQLiteStatement supportSQLiteStatement, final Object o) {
        final VideoWatchData videoWatchData = (VideoWatchData) o;
        supportSQLiteStatement.bindLong(1, videoWatchData.getCourseId());
        if (videoWatchData.getCourseType() == null) {
            supportSQLiteStatement.bindNull(2);
        } else {
            supportSQLiteStatement.bindString(2, videoWatchData.getCourseType());
        }
        supportSQLiteStatement.bindLong(3, videoWatchData.getCourseTypeId());
        // The value from getLastTimestamp is stored in video_watch_time, the column getAll reads
        // back as the watch time.
        supportSQLiteStatement.bindLong(4, videoWatchData.getLastTimestamp());
        supportSQLiteStatement.bindLong(5, videoWatchData.getLessonId());
        if (videoWatchData.getVideoId() == null) {
            supportSQLiteStatement.bindNull(6);
        } else {
            supportSQLiteStatement.bindString(6, videoWatchData.getVideoId());
        }
        supportSQLiteStatement.bindLong(7, videoWatchData.getVideoTotalTime());
        // The boolean is stored as 1 or 0, the values that getAll's synced = 0 filter and the
        // synced = 1 delete compare against.
        supportSQLiteStatement.bindLong(8, (long) (videoWatchData.isSynced() ? 1 : 0));
        supportSQLiteStatement.bindLong(9, videoWatchData.getContentId());
        supportSQLiteStatement.bindLong(10, videoWatchData.getAssignedLessonId());
        if (videoWatchData.getLessonName() == null) {
            supportSQLiteStatement.bindNull(11);
        } else {
            supportSQLiteStatement.bindString(11, videoWatchData.getLessonName());
        }
        supportSQLiteStatement.bindLong(12, videoWatchData.getVideoTypeId());
        supportSQLiteStatement.bindLong(13, videoWatchData.getLanguageId());
        // A null trackable is stored as NULL so getAll can return null again; otherwise its int
        // value is bound.
        if (videoWatchData.getTrackable() == null) {
            supportSQLiteStatement.bindNull(14);
        } else {
            supportSQLiteStatement.bindLong(14, videoWatchData.getTrackable().intValue());
        }
    }

    public VideoWatchInsertAdapter(final RoomDatabase database, final int mode) {
        super(database);
    }
}
