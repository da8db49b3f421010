/*
 * Serves as both a SupportSQLiteOpenHelper and an OpenHelperProvider, with a nested
 * FrameworkDatabase implementing SqliteDatabase. getOpenHelper returns null, so code reaching this
 * class through the provider interface gets no helper from it.
 */
package app.db.sqlite;

import java.io.IOException;

import supportdb.SqliteDatabase;
import supportdb.SupportSQLiteOpenHelper;

public final class FrameworkOpenHelper implements SupportSQLiteOpenHelper, OpenHelperProvider {
    public static final class FrameworkDatabase implements SqliteDatabase {
        public final void close() throws IOException {
            throw null;
        }
    }

    @Override
    public final SupportSQLiteOpenHelper getOpenHelper() {
        return null;
    }

    public final void close() {
        throw null;
    }

    public final String getDatabaseName() {
        throw null;
    }

    public final SqliteDatabase getWritableDatabase() {
        throw null;
    }

    public final void setWriteAheadLoggingEnabled(boolean z) {
        throw null;
    }
}
