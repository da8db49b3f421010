/*
 * Implements SupportSQLiteQuery with nothing beyond a public no-argument constructor.
 */
package app.db.sqlite;

import supportdb.SupportSQLiteQuery;

public final class QueryStub implements SupportSQLiteQuery {

    public QueryStub() {
    }
}
