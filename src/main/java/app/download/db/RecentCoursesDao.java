package app.download.db;

/**
 * Declares the single operation for clearing recent-course records.
 */
public interface RecentCoursesDao {
    void clearRecentCourses();
}
