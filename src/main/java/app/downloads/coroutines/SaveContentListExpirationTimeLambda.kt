/*
 * Saves the expiration time under last_download_expiration_time_stamp in the repository's
 * preferences when run as a suspend block. The scope argument is not used.
 */
package app.downloads.coroutines

import app.download8.ContentRepositoryImpl
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import kotlinx.coroutines.CoroutineScope

internal class SaveContentListExpirationTimeLambda(
    private val viewModel: DownloadsContentListActivityViewModel,
    private val expirationTime: Long,
) : suspend (CoroutineScope) -> Unit {
    /**
     * The cast throws ClassCastException if the view model's repository is any other
     * ContentRepository.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        (viewModel.updateShowExpirationTime.repository as ContentRepositoryImpl).prefManager.editor
            .putLong("last_download_expiration_time_stamp", expirationTime)
            .commit()
    }
}
