package app.download.db;

import app.downloads.model.RecentCourseEntity;
import c7.f_2;
import app.db.sqlite.h_2;
import app.db.sqlite.x_2;

public final class RecentCourseInsertOrReplace extends h_2 {
    @Override
    public final String c() {
        // OR REPLACE: a clash on a uniqueness constraint replaces the earlier row.
        return "INSERT OR REPLACE INTO `recent_courses` (`course_id`,`date`) VALUES (?,?)";
    }

    @Override
    public final void e(f_2 supportSQLiteStatement, Object obj) {
        RecentCourseEntity recentCourseEntity = (RecentCourseEntity) obj;
        // The result is discarded. The call only throws NullPointerException when the entity is
        // null.
        recentCourseEntity.getClass();
        // The entity's values are not read: course_id is bound to 0 and date to null.
        supportSQLiteStatement.p1(1, 0);
        supportSQLiteStatement.L1(2);
    }

    public RecentCourseInsertOrReplace(x_2 database, int kind) {
        super(database, kind);
    }
}
