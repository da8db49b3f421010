/*
 * Fetches a DRM licence string for one content item and sends it into a producer channel as a
 * Resource, mapping network errors and other exceptions to separate states. invoke launches the
 * fetch inside the producer's scope, sends one outcome, closes the channel, and stays suspended in
 * awaitClose until that close happens.
 */
package app.downloads.coroutines

import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import app.core.Resource
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.launch
import app.core.ApiResult

class ContentListLoadLambda(
    private val viewModel: DownloadsContentListActivityViewModel,
    private val contentId: Int,
    private val title: String,
    private val subject: String,
    private val langCode: String
) {
    suspend operator fun invoke(producer: ProducerScope<Resource<String>>) {
        producer.launch {
            try {
                val result = viewModel.fetchDrmLicence.fetch(contentId, title, subject, langCode)
                producer.trySend(Resource.success(result))
            } catch (e: ApiResult.NetworkError) {
                producer.trySend(Resource.internet())
            } catch (e: Exception) {
                producer.trySend(Resource.error("Unable to get video details"))
            }
            producer.close()
        }
        // Keeps invoke suspended until the launched block closes the channel or the collector
        // cancels.
        producer.awaitClose()
    }
}
