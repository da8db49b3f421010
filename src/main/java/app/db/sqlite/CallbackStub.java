/*
 * Implements SupportSQLiteStatement with nothing beyond a public no-argument constructor.
 */
package app.db.sqlite;

import supportdb.SupportSQLiteStatement;

public final class CallbackStub implements SupportSQLiteStatement {

    public CallbackStub() {
    }
}
