/*
 * Stores the given timestamp in the repository's preferences under a fixed key.
 */
package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import app.download8.ContentRepositoryImpl

class SaveExpirationTimeLambda(
    private val viewModel: DownloadsFolderListActivityViewModel,
    private val timestamp: Long
) {
    suspend operator fun invoke() {
        val repo = viewModel.updateShowExpirationTime.repository as ContentRepositoryImpl
        // commit() writes synchronously before returning, on whichever thread invokes this, since
        // no dispatcher switch happens here.
        repo.prefManager.editor
            .putLong("last_download_expiration_time_stamp", timestamp)
            .commit()
    }
}
