/*
 * Migration for version 15 databases: the complete shared helper tail of media_id columns, course
 * tables, then updated_at.
 */
package db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object FullMigrationChain : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        with(DatabaseMigrations) {
            db.addMediaIdColumns()
            db.createTables()
            db.addUpdatedAtColumn()
        }
    }
}
