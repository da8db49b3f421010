/*
 * Fetches a DRM licence with the stored pid, licence, referrer and DASH URLs through the view
 * model, then emits that single result to the supplied collector.
 */
package app.videoplayer

import com.caldanix.android.videoplayer.ui.VideoPlayerViewModel
import kotlinx.coroutines.flow.FlowCollector

class VideoFetchFlowLambda(
    private val viewModel: VideoPlayerViewModel,
    private val pid: Int,
    private val licenseUrl: String,
    private val referrerUrl: String,
    private val dashUrl: String
) {
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>) {
        val item = viewModel.fetchDrmLicence.fetch(pid, licenseUrl, referrerUrl, dashUrl)
        flowCollector.emit(item)
    }
}
