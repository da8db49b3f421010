/*
 * Turns one fetchDrmLicence call into a single Resource on the producer's channel: success with
 * the result, an internet state for network errors, or a fixed error message for any other
 * exception.
 */
package app.downloads.coroutines

import app.core.ApiResult
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import app.core.Resource
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch

/** Producer block: fetches the video details in a child job, sends the outcome, closes the channel and waits for it to close. */
class FolderVideoDetailsLoader(
    private val viewModel: DownloadsFolderListActivityViewModel,
    private val folderId: Int,
    private val query: String,
    private val type: String,
    private val token: String,
) {
    suspend operator fun invoke(scope: ProducerScope<Resource<String>>) {
        scope.launch {
            try {
                // trySend does not suspend; if the channel is full or closed, the value is dropped
                // rather than thrown.
                scope.trySend(
                    Resource.success(
                        viewModel.fetchDrmLicence.fetch(folderId, query, type, token)
                    )
                )
            } catch (e: ApiResult.NetworkError) {
                scope.trySend(Resource.internet())
            } catch (e: Exception) {
                scope.trySend(Resource.errorWithModel(msg = "Unable to get video details"))
            }
            // Closing after exactly one send ends the flow, which lets awaitClose below return.
            scope.close()
        }
        scope.awaitClose()
    }
}
