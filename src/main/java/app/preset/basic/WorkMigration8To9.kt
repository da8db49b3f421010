/*
 * Room migration from version 8 to 9, registered through migration8To9. The NOT NULL column needs
 * DEFAULT 0 so that existing workspec rows get a value.
 */
package app.preset.basic

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class WorkMigration8To9(startVersion: Int, endVersion: Int) :
    Migration(startVersion, endVersion) {
    override fun migrate(db: SupportSQLiteDatabase) {
        // Adds the `run_in_foreground` column to the `workspec` table.
        db.execSQL("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }

    companion object {
        @JvmField
        val migration8To9 = WorkMigration8To9(8, 9)
    }
}
