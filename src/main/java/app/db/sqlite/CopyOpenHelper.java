/*
 * Serves as both a SupportSQLiteOpenHelper and an OpenHelperProvider, though getOpenHelper returns
 * null. copyFile throws IllegalStateException whatever file it is given. The initialized flag
 * makes getWritableDatabase call openDatabase(true) only on the first successful pass.
 */
package app.db.sqlite;

import java.io.File;
import java.io.IOException;

import supportdb.SqliteDatabase;
import supportdb.SupportSQLiteOpenHelper;

public final class CopyOpenHelper implements SupportSQLiteOpenHelper, OpenHelperProvider {
    public OpenHelperConfig config;
    public boolean initialized;

    @Override
    public SupportSQLiteOpenHelper getOpenHelper() {
        return null;
    }

    public void copyFile(File file) throws IOException {
        throw new IllegalStateException("copyFromAssetPath, copyFromFile and copyFromInputStream are all null!");
    }

    public void openDatabase(boolean z) {
        throw null;
    }

    public synchronized void close() {
        throw null;
    }

    public String getDatabaseName() {
        throw null;
    }

    public SqliteDatabase getWritableDatabase() {
        // The flag is set only after openDatabase(true) returns, so a call that throws leaves it
        // false and the next call tries again.
        if (!this.initialized) {
            openDatabase(true);
            this.initialized = true;
        }
        throw null;
    }

    public void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }
}
