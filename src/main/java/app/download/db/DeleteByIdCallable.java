package app.download.db;

import java.util.concurrent.Callable;

import c7.f_2;
import kotlin.Unit;
import app.db.sqlite.c0_2;

public final  class DeleteByIdCallable implements Callable<Unit> {
    public final CourseContentDao_Impl downloadContentDao;
    public final int deleteKey;

    public DeleteByIdCallable(CourseContentDao_Impl downloadContentDao, int deleteKey) {
        this.downloadContentDao = downloadContentDao;
        this.deleteKey = deleteKey;
    }

    @Override
    public Unit call() throws Exception {
        c0_2 deleteStatement = downloadContentDao.deleteByCourseQuery;
        f_2 deleteStatement1 = deleteStatement.a();
        // deleteKey goes to position 1 of the deleteByCourseQuery statement.
        deleteStatement1.p1(1, deleteKey);
        downloadContentDao.database.c();
        try {
            // If J() throws, p() is skipped; the finally block still runs k() and then d().
            deleteStatement1.J();
            downloadContentDao.database.p();
            return Unit.INSTANCE;
        } finally {
            downloadContentDao.database.k();
            deleteStatement.d(deleteStatement1);
        }
    }
}
