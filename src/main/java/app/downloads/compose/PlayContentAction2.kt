/*
 * Starts playback of a downloaded item when invoked, raising the shared isLoading flag first and
 * lowering it on most paths that end in a toast or a started download. invoke either plays the
 * item's content at once or, for playingVideoTypeId 1, loads the video by id and hands the
 * resulting state flow to ContentDownloadCoroutine. The companion playContent splits on DRM: DRM
 * content fetches a licence through a callback flow, stores it on the Content, then starts the HLS
 * download, while other content starts the download directly. Flows are shared in viewModelScope
 * but collected in the given scope.
 */
package app.downloads.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.viewModelScope
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.downloads.coroutines.ContentListLoadLambda
import app.downloads.coroutines.ContentPageLoadLambda
import app.downloads.coroutines.ContentSuccessLambda
import app.downloads.coroutines.EmitErrorStateLambda
import app.downloads.coroutines.EmitLoadingStateLambda
import utils.isTrue
import flows.FlowBuilder
import player.RenderersFactoryProvider
import app.content.util.ToastUtil
import com.caldanix.android.R
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import com.caldanix.android.models.course_data.Content
import downloads.DownloadedContent
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow

class PlayContentAction2(
    private val contentItem: DownloadedContent,
    private val viewModel: DownloadsContentListActivityViewModel,
    private val context: Context,
    private val scope: CoroutineScope,
    private val isLoading: MutableState<Boolean>,
    private val fragmentManager: FragmentManager?
) : () -> Unit {

    override fun invoke() {
        isLoading.value = true
        val item = contentItem
        // An item whose playingVideoTypeId is anything but 1 skips the video lookup and goes
        // straight to playContent.
        if (item.content.playingVideoTypeId != 1) {
            playContent(
                viewModel = viewModel,
                scope = scope,
                fragmentManager = fragmentManager,
                context = context,
                isLoading = isLoading,
                content = item.content
            )
        } else {
            val vm = viewModel
            // While the view model reports isRefreshing, the lookup is not attempted: a toast is
            // shown, loading is cleared and an event is sent with the page name content_page.
            if (vm.isRefreshing) {
                ToastUtil.show(context, R.string.s3_url_not_available)
                isLoading.value = false
                sendVideoErrorEvent(
                    vm.couponId,
                    vm.orderCourseType,
                    item.toString(),
                    vm.courseTitle,
                    vm.courseType,
                    "content_page"
                )
            } else {
                if (!isLoading.value) {
                    isLoading.value = true
                }
                val videoId = item.content.videoId
                // With a null videoId nothing is launched or sent, and isLoading stays true from
                // the start of invoke.
                if (videoId != null) {
                    val videoFlow = FlowBuilder.create { ContentPageLoadLambda(vm, videoId) }
                    // stateIn keeps the lookup running in viewModelScope for 5000 ms after the
                    // last collector leaves and starts from a loading resource, so the first value
                    // the coroutine sees is LOADING.
                    val result = videoFlow.map { ContentSuccessLambda(vm, it) }.stateIn(
                        vm.viewModelScope,
                        SharingStarted.WhileSubscribed(5000L),
                        Resource.loading<Any?>()
                    )

                    // The coroutine runs in the caller's scope with that scope's own context, so
                    // it is cancelled along with the scope. launch returns at once, so the event
                    // below is sent without waiting for the download result.
                    scope.launch(
                        scope.coroutineContext,
                        block = ContentDownloadCoroutine(
                            result,
                            context,
                            isLoading,
                            vm,
                            scope,
                            fragmentManager
                        )
                    )

                    sendVideoErrorEvent(
                        vm.couponId,
                        vm.orderCourseType,
                        item.toString(),
                        vm.courseTitle,
                        vm.courseType,
                        "content_page"
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Exposed as a static method so Java code can call it without the companion instance.
         */
        @JvmStatic
        fun playContent(
            viewModel: DownloadsContentListActivityViewModel,
            scope: CoroutineScope,
            fragmentManager: FragmentManager?,
            context: Context,
            isLoading: MutableState<Boolean>,
            content: Content
        ) {
            // A licence is fetched first only when is_drm_enabled.isTrue() holds.
            if (content.is_drm_enabled.isTrue()) {
                val vm = viewModel
                // The initial value is a loading resource, handled by the LOADING branch below.
                val loader: Flow<Resource<Any?>> = callbackFlow<Resource<String>> {
                    // The licence is fetched in a callback flow, on the default buffered channel.
                    ContentListLoadLambda(vm, vm.couponId, content.uuid, content.drmProvider, content.s3Url)(this)
                }
                // onStart runs EmitLoadingStateLambda before the fetch begins, and catch hands any
                // upstream exception to EmitErrorStateLambda rather than letting it reach the
                // collector directly.
                val result = loader
                    .onStart { EmitLoadingStateLambda()(this) }
                    .catch { EmitErrorStateLambda()(this, it) }
                    .stateIn(
                        vm.viewModelScope,
                        SharingStarted.WhileSubscribed(5000L),
                        Resource.loading<Any?>()
                    )

                // Collecting in scope ties this listener to the caller. The shared upstream lives
                // in viewModelScope and stops 5000 ms after this collector is cancelled.
                scope.launch(scope.coroutineContext) {
                    result.collect { resource: Resource<*>? ->
                        when (resource?.status) {
                            ResourceStatus.SUCCESS -> {
                                val license = resource?.data as String?
                                if (license != null && license.length != 0) {
                                    val drmLicense = content.drmLicense
                                    // After this step the stored licence equals the fetched one.
                                    // An empty or missing value is filled, a different one (stored
                                    // A, fetched B) becomes B, and an equal one is left untouched.
                                    if (drmLicense == null || drmLicense.length == 0 || content.drmLicense != license) {
                                        content.drmLicense = license
                                    }
                                    val renderedFactory = RenderersFactoryProvider.buildRenderersFactory(context)
                                    if (isLoading.value) {
                                        isLoading.value = false
                                    }
                                    // The DRM path needs a non-null fragmentManager; a null one
                                    // skips playback here.
                                    val manager = fragmentManager ?: return@collect
                                    // The download receives content.drmLicense, which the step
                                    // above has just set equal to the fetched licence.
                                    vm.downloadExoPlayerVideo.startHlsDownload(
                                        manager,
                                        renderedFactory,
                                        vm.couponId,
                                        content,
                                        content.drmLicense
                                    )
                                }
                            }
                            ResourceStatus.LOADING -> {
                                if (!isLoading.value) {
                                    isLoading.value = true
                                }
                            }
                            ResourceStatus.INTERNET -> {
                                if (isLoading.value) {
                                    isLoading.value = false
                                }
                                ToastUtil.show(
                                    context,
                                    context.getString(R.string.internet_is_not_connected)
                                )
                            }
                            ResourceStatus.ERROR -> {
                                if (isLoading.value) {
                                    isLoading.value = false
                                }
                                // The resource's own message is shown when present; the generic
                                // string is used only when the error carries none.
                                val message = resource?.message
                                    ?: context.getString(R.string.something_went_wrong)
                                ToastUtil.show(context, message)
                            }
                            else -> {
                                if (isLoading.value) {
                                    isLoading.value = false
                                }
                                ToastUtil.show(
                                    context,
                                    context.getString(R.string.something_went_wrong)
                                )
                            }
                        }
                    }
                }
            } else if (fragmentManager != null) {
                if (isLoading.value) {
                    isLoading.value = false
                }
                val renderersFactory = RenderersFactoryProvider.buildRenderersFactory(context)
                val drmLicense = content.drmLicense
                val vmLocal = viewModel
                vmLocal.downloadExoPlayerVideo.startHlsDownload(
                    fragmentManager,
                    renderersFactory,
                    vmLocal.couponId,
                    content,
                    drmLicense
                )
            } else if (isLoading.value) {
                isLoading.value = false
            }
        }
    }
}
