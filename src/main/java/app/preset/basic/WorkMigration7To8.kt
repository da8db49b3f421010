package app.preset.basic

import app.core.action.ToolbarAction
import storage.ActionHost

class WorkMigration7To8(startVersion: Int, endVersion: Int) :
    ToolbarAction(startVersion, endVersion) {
    override fun execute(db: ActionHost) {
        // Adds an index on `workspec`.`period_start_time`.
        db.executeSql(
            "\n    CREATE INDEX IF NOT EXISTS `index_WorkSpec_period_start_time` ON `workspec`(`period_start_time`)\n    ",
        )
    }

    companion object {
        /**
         * This is the shared 7-to-8 instance that WorkManagerInitializer registers.
         */
        @JvmField
        val migration7To8 = WorkMigration7To8(7, 8)
    }
}
