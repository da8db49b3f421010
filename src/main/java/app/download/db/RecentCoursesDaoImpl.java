package app.download.db;

import c7.f_2;
import app.db.sqlite.x_2;

public final class RecentCoursesDaoImpl implements RecentCoursesDao {
    public final x_2 __db;
    public final RecentCoursesDelete clearStatement;

    public RecentCoursesDaoImpl(x_2 roomDatabase) {
        this.__db = roomDatabase;
        new RecentCourseInsertOrReplace(roomDatabase, 1);
        new RecentCourseDateUpdate(roomDatabase);
        this.clearStatement = new RecentCoursesDelete(roomDatabase);
    }

    @Override
    public final void clearRecentCourses() {
        this.__db.b();
        // The statement from a() goes back through d() in finally, after k(), so that happens even
        // if J() throws.
        f_2 statement = this.clearStatement.a();
        this.__db.c();
        try {
            statement.J();
            this.__db.p();
        } finally {
            this.__db.k();
            this.clearStatement.d(statement);
        }
    }
}
