package app.preset.basic

import app.core.action.ToolbarAction
import storage.ActionHost

class WorkMigration8To9(startVersion: Int, endVersion: Int) :
    ToolbarAction(startVersion, endVersion) {
    override fun execute(db: ActionHost) {
        // Adds the `run_in_foreground` column to the `workspec` table.
        db.executeSql("ALTER TABLE workspec ADD COLUMN `run_in_foreground` INTEGER NOT NULL DEFAULT 0")
    }

    companion object {
        /**
         * This is the shared 8-to-9 instance that WorkManagerInitializer registers.
         */
        @JvmField
        val migration8To9 = WorkMigration8To9(8, 9)
    }
}
