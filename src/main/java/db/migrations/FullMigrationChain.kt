package db.migrations

import app.db.SqliteDatabase

/**
 * Steps for 15 to 18: media_id, shared tables, then updated_at.
 */
object FullMigrationChain : (SqliteDatabase) -> Unit {
    override fun invoke(db: SqliteDatabase) {
        with(DatabaseMigrations) {
            db.addMediaIdColumns()
            db.createTables()
            db.addUpdatedAtColumn()
        }
    }
}
