/*
 * Single-method interface through which a class hands out a SupportSQLiteOpenHelper.
 */
package app.db.sqlite;

import supportdb.SupportSQLiteOpenHelper;

public interface OpenHelperProvider {
    SupportSQLiteOpenHelper getOpenHelper();
}
