package app.download.db;

import app.db.sqlite.c0_2;
import app.db.sqlite.x_2;

public final class RecentCoursesDelete extends c0_2 {
    @Override
    public final String c() {
        // No WHERE clause, so every recent course row is removed.
        return "DELETE FROM recent_courses";
    }

    public RecentCoursesDelete(x_2 database) {
        super(database);
    }
}
