package db.migrations

import app.db.SqliteDatabase

/**
 * Steps for 17 to 18. Only adds updated_at to download_course_content.
 */
object UpdatedAtMigration : (SqliteDatabase) -> Unit {
    override fun invoke(db: SqliteDatabase) {
        with(DatabaseMigrations) {
            db.addUpdatedAtColumn()
        }
    }
}
