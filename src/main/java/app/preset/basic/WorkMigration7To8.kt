/*
 * Room migration from version 7 to 8, registered through the shared migration7To8 instance. IF NOT
 * EXISTS lets it run on a database that already has the index.
 */
package app.preset.basic

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class WorkMigration7To8(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Adds an index on `workspec`.`period_start_time`.
        db.execSQL(
            "\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    ",
        )
    }

    companion object {
        @JvmField
        val migration7To8 = WorkMigration7To8(7, 8)
    }
}
