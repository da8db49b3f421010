/*
 * Implements SqliteDatabase with nothing beyond a public no-argument constructor.
 */
package app.db.sqlite;

import supportdb.SqliteDatabase;

public final class SupportDatabaseStub implements SqliteDatabase {

    public SupportDatabaseStub() {
    }
}
