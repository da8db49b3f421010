/*
 * Runs the delete statement held by CourseContentDao_Impl for one key inside a transaction,
 * returning Unit from call().
 */
package app.download.db;

import java.util.concurrent.Callable;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.Unit;
import androidx.room.SharedSQLiteStatement;

public final  class DeleteByIdCallable implements Callable<Unit> {
    public final CourseContentDao_Impl downloadContentDao;
    public final int deleteKey;

    public DeleteByIdCallable(CourseContentDao_Impl downloadContentDao, int deleteKey) {
        this.downloadContentDao = downloadContentDao;
        this.deleteKey = deleteKey;
    }

    @Override
    public Unit call() throws Exception {
        SharedSQLiteStatement deleteStatement = downloadContentDao.deleteByCourseQuery;
        SupportSQLiteStatement deleteStatement1 = deleteStatement.acquire();
        // deleteKey fills the statement's single placeholder; the SQL itself comes from
        // deleteByCourseQuery.
        deleteStatement1.bindLong(1, deleteKey);
        downloadContentDao.database.beginTransaction();
        try {
            deleteStatement1.executeUpdateDelete();
            downloadContentDao.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            downloadContentDao.database.endTransaction();
            deleteStatement.release(deleteStatement1);
        }
    }
}
