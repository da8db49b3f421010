package db.migrations

import app.db.SqliteDatabase

/**
 * Steps for 16 to 18. Unlike 15 to 18, it does not add the media_id columns.
 */
object CourseColumnsMigrationChain : (SqliteDatabase) -> Unit {
    override fun invoke(db: SqliteDatabase) {
        with(DatabaseMigrations) {
            db.createTables()
            db.addUpdatedAtColumn()
        }
    }
}
