/*
 * Runs one bulk insert of the held course list through the DAO's course insert adapter, wrapped as
 * a Callable so the caller decides when and on which thread it runs.
 */
package app.download.db;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BulkInsertCallableTwo implements Callable {

    public final MyLibraryDaoImpl myms;
    public final List Course;

    public BulkInsertCallableTwo(final MyLibraryDaoImpl myms, final ArrayList courseModels) {
        this.myms = myms;
        this.Course = courseModels;
    }

    @Override
    public Object call() throws Exception {
        // If insertAll throws, the success mark is skipped and endTransaction rolls back, so no
        // row from the list Course is kept.
        this.myms.database.beginTransaction();
        try {
            this.myms.courseModelInsertAdapter.insertAll(Course);
            this.myms.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.myms.database.endTransaction();
        }
    }
}
