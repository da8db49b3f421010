package app.download.db;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.Callable;

import app.downloads.model.DownloadCourseContentEntity;

/**
 * fetchContent's write: removes every download_course_content row of the course through the DAO's
 * DeleteByCourseQuery (the library sync calls it once the course's stale downloads are deleted).
 * No row is left to return, so the result is null.
 */
public final class FetchContentCallable implements Callable<DownloadCourseContentEntity> {
    public final CourseContentDao_Impl dao;
    public final int courseId;

    public FetchContentCallable(CourseContentDao_Impl dao, int courseId) {
        this.dao = dao;
        this.courseId = courseId;
    }

    @Override
    public DownloadCourseContentEntity call() throws Exception {
        SupportSQLiteStatement statement = dao.deleteByCourseQuery.acquire();
        statement.bindLong(1, courseId);
        try {
            statement.executeUpdateDelete();
            return null;
        } finally {
            dao.deleteByCourseQuery.release(statement);
        }
    }
}
