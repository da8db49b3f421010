/*
 * Migration for version 17 databases, which lack only the updated_at column.
 */
package db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object UpdatedAtMigration : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        with(DatabaseMigrations) {
            db.addUpdatedAtColumn()
        }
    }
}
