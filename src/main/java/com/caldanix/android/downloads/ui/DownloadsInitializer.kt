/*
 * Runs any pending download migration in a coroutine on the given scope, and marks content as
 * available on the view model only after it returns.
 */
package com.caldanix.android.downloads.ui

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DownloadsInitializer(
    private val scope: CoroutineScope,
    private val activity: DownloadsCourseActivity,
    private val viewModel: DownloadViewModel,
) {
    fun start() {
        scope.launch {
            MigrationRunner(
                activity = this@DownloadsInitializer.activity,
                viewModel = this@DownloadsInitializer.viewModel,
            ).invoke()
        }
    }

    private class MigrationRunner(
        private val activity: DownloadsCourseActivity,
        private val viewModel: DownloadViewModel,
    ) {
        suspend fun invoke() {
            // With no migrator, the call is skipped and the flag is set at once; if migration
            // throws, the flag is not set.
            this.activity.downloadMigrator?.migrateIfNeeded()
            this.viewModel.isContentAvailableState.value = true
        }
    }
}
