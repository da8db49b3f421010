package app.download.db;

import app.db.sqlite.c0_2;
import app.db.sqlite.x_2;

public final class RecentCourseDateUpdate extends c0_2 {
    @Override
    public final String c() {
        // Placeholder 1 is date and 2 is course_id, the reverse of the insert's column order.
        return "UPDATE recent_courses SET  date = ? WHERE course_id = ?";
    }

    public RecentCourseDateUpdate(x_2 database) {
        super(database);
    }
}
