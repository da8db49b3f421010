/*
 * Migration run for version 16 databases. It creates the course tables, then adds updated_at to
 * download_course_content.
 */
package db.migrations

import androidx.sqlite.db.SupportSQLiteDatabase

object CourseColumnsMigrationChain : (SupportSQLiteDatabase) -> Unit {
    override fun invoke(db: SupportSQLiteDatabase) {
        with(DatabaseMigrations) {
            db.createTables()
            db.addUpdatedAtColumn()
        }
    }
}
