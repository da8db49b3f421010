/*
 * Runs one bulk insert of the held list of sub-model rows through the DAO's insert adapter,
 * wrapped as a Callable so the caller decides when and on which thread it runs.
 */
package app.download.db;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class BulkInsertCallableOne implements Callable {
    public final MyLibraryDaoImpl myms;

    public final List subModels;

    public BulkInsertCallableOne(final MyLibraryDaoImpl myms, final ArrayList list) {
        this.myms = myms;
        this.subModels = list;
    }

    @Override
    public Object call() throws Exception {
        // If insertAll throws, the success mark is skipped and endTransaction rolls back, so no
        // row from this list is kept.
        this.myms.database.beginTransaction();
        try {
            this.myms.subModelInsertAdapter.insertAll(this.subModels);
            this.myms.database.setTransactionSuccessful();
            return Unit.INSTANCE;
        } finally {
            this.myms.database.endTransaction();
        }
    }
}
