/*
 * Starts playback of a downloaded course item, choosing the route by the content's video type and
 * DRM flag. invoke() raises the shared loadingState flag, then either calls playContent directly
 * or, for video type id 1, builds a folder state flow and hands it to VideoUrlResultCollector on
 * the caller's scope. playContent either fetches a DRM token and stores it on the item before
 * starting the view model's HLS download, or starts that download at once. loadingState is the
 * only state shared with the calling UI, and each branch clears it when it finishes or fails.
 */
package app.downloads.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import a20.buildRenderersFactory
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import com.caldanix.android.R
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import com.caldanix.android.models.course_data.Content
import fj.catchingFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.contentui.isTrue
import app.content.util.ToastUtil
import app.downloads.coroutines.ErrorLogger
import app.downloads.coroutines.FolderListLoader
import app.downloads.coroutines.FolderStatusCollector
import app.downloads.coroutines.FolderVideoDetailsLoader
import app.downloads.coroutines.LoadingStateEmitter

/**
 * Implements () -> Unit, so an instance can be passed wherever a plain click callback is expected;
 * all inputs are fixed at construction.
 */
class PlayContentAction(
    val content: Content,
    val viewModel: DownloadsFolderListActivityViewModel,
    val context: Context,
    val scope: CoroutineScope,
    val loadingState: MutableState<Boolean>,
    val fragmentManager: FragmentManager?
) : () -> Unit {

    override fun invoke() {
        loadingState.value = true
        // Any type id other than 1 skips the folder lookup; content is passed as both the content
        // and item arguments, so both refer to the same object.
        if (content.playingVideoTypeId != 1) {
            playContent(content, viewModel, scope, fragmentManager, context, loadingState, content)
        } else {
            // With an empty view model there is nothing to resolve, so the spinner is cleared, a
            // toast is shown and an error event tagged "folder_page" is sent before returning.
            if (viewModel.isEmpty) {
                loadingState.value = false
                ToastUtil.show(context, R.string.s3_url_not_available)
                val error = content.toString()
                sendVideoErrorEvent(
                    viewModel.courseId,
                    viewModel.orderCourseType,
                    error,
                    viewModel.courseTitle,
                    viewModel.courseType,
                    "folder_page"

                )
                return
            }
            if (loadingState.value.not()) {
                loadingState.value = true
            }
            // The loader is keyed by content.videoId; catchingFlow wraps it so that it is not run
            // as a raw flow.
            val folderDetailsFlow = catchingFlow(
                FolderListLoader(viewModel, content.videoId, null)
            )
            // stateIn starts at Resource.loading(), so the collector first sees a loading value,
            // and WhileSubscribed(5000) keeps the upstream running for five seconds after the last
            // collector leaves.
            val folderContentsFlow = folderDetailsFlow
                .onStart(FolderStatusCollector(viewModel, null))
                .stateIn(
                    viewModel.viewModelScope,
                    SharingStarted.WhileSubscribed(5000),
                    Resource.loading()
                )

            // Runs on the caller's scope and context, while the shared flow lives in
            // viewModelScope, so cancelling the caller's scope stops only the collection.
            scope.launch(
                scope.coroutineContext,
                block = VideoUrlResultCollector(
                    folderContentsFlow,
                    null,
                    context,
                    loadingState,
                    content,
                    viewModel,
                    scope,
                    fragmentManager
                )
            )
            // This event is sent right after the launch and does not wait for the collector's
            // result.
            val error = content.toString()
            sendVideoErrorEvent(
                viewModel.courseId,
                viewModel.orderCourseType,
                error,
                viewModel.courseTitle,
                viewModel.courseType,
                "folder_page"
            )
        }
    }

    companion object {

        /**
         * item supplies the uuid, DRM provider, S3 URL and license; content is read only for the
         * DRM flag and the non-DRM download.
         */
        fun playContent(
            content: Content,
            viewModel: DownloadsFolderListActivityViewModel,
            scope: CoroutineScope,
            fragmentManager: FragmentManager?,
            context: Context,
            loadingState: MutableState<Boolean>,
            item: Content
        ) {
            val isDrm = isTrue(content.is_drm_enabled)
            if (isDrm) {
                // The DRM detail request uses the course id plus item fields; LoadingStateEmitter
                // runs before the first emission and ErrorLogger handles upstream exceptions.
                val folderVideoDetailsFlow = channelFlow(
                    FolderVideoDetailsLoader(
                        viewModel,
                        viewModel.courseId, item.uuid, item.drmProvider,
                        item.s3Url,
                        null
                    )
                )
                    .onStart(LoadingStateEmitter(2, null))
                    .catch(ErrorLogger(3, null))
                    .stateIn(
                        viewModel.viewModelScope,
                        SharingStarted.WhileSubscribed(5000),
                        null
                    )
                scope.launch(scope.coroutineContext) {
                    // collectLatest cancels the handling of an older resource as soon as a newer
                    // one arrives.
                    folderVideoDetailsFlow.collectLatest { resource ->
                        when (resource?.status) {
                            ResourceStatus.SUCCESS -> {
                                // A null or empty token is ignored here, so the download does not
                                // start and loadingState is left unchanged.
                                resource.data?.takeIf { it.isNotEmpty() }?.let { token ->
                                    if (item.drmLicense.isNullOrEmpty() || item.drmLicense != token) {
                                        // The token is written onto the item only when it differs
                                        // from the current license, so the download below always
                                        // receives the fetched value.
                                        item.drmLicense = token
                                    }
                                    val buildRendererFactory =
                                        buildRenderersFactory(context)
                                    if (loadingState.value) {
                                        loadingState.value = false
                                    }
                                    // fragmentManager must be non-null on this path; the !!
                                    // operator throws a NullPointerException otherwise.
                                    viewModel.downloadExoPlayerVideo.startHlsDownload(
                                        fragmentManager!!,
                                        buildRendererFactory,
                                        viewModel.courseId,
                                        item,
                                        item.drmLicense
                                    )
                                }
                            }
                            ResourceStatus.ERROR -> {
                                if (loadingState.value) {
                                    loadingState.value = false
                                }
                                // The server message is preferred; the generic string is used only
                                // when the message is null.
                                ToastUtil.show(
                                    context,
                                    if (resource?.message != null) resource.message
                                    else context.getString(R.string.something_went_wrong)
                                )
                            }
                            ResourceStatus.INTERNET -> {
                                if (loadingState.value)
                                    loadingState.value = false
                                ToastUtil.show(
                                    context,
                                    context.getString(R.string.internet_is_not_connected)
                                )
                            }
                            // Keeps the spinner visible while the request is still in progress.
                            ResourceStatus.LOADING -> {
                                if (loadingState.value.not()) {
                                    loadingState.value = true
                                }
                            }
                            else -> {
                                if (loadingState.value)
                                    loadingState.value = false
                                ToastUtil.show(
                                    context,
                                    context.getString(R.string.something_went_wrong)
                                )
                            }
                        }
                    }
                }
            } else {
                // Without a fragment manager the non-DRM path only clears the spinner, so nothing
                // is played.
                if (fragmentManager != null) {
                    if (loadingState.value) {
                        loadingState.value = false
                    }
                    val buildRendererFactory = buildRenderersFactory(context)
                    // content.drmLicense is passed unchanged, so any license already on the item
                    // is used.
                    viewModel.downloadExoPlayerVideo.startHlsDownload(
                        fragmentManager,
                        buildRendererFactory,
                        viewModel.courseId,
                        content,
                        content.drmLicense
                    )
                } else {
                    if (loadingState.value) {
                        loadingState.value = false
                    }
                }
            }
        }
    }
}
