/*
 * Insert-or-replace adapter for recent_courses with course_id and date columns; a row that
 * conflicts on a uniqueness constraint is replaced by the new one.
 */
package app.download.db;

import app.downloads.model.RecentCourseEntity;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;

public final class RecentCourseInsertOrReplace extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `recent_courses` (`course_id`,`date`) VALUES (?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement supportSQLiteStatement, Object obj) {
        RecentCourseEntity recentCourseEntity = (RecentCourseEntity) obj;
        // getClass only dereferences the entity, so a null argument throws NullPointerException
        // here before anything is bound.
        recentCourseEntity.getClass();
        // The entity's values are not read: course_id is bound to 0 and date to null.
        supportSQLiteStatement.bindLong(1, 0);
        supportSQLiteStatement.bindNull(2);
    }

    public RecentCourseInsertOrReplace(RoomDatabase database, int kind) {
        super(database);
    }
}
