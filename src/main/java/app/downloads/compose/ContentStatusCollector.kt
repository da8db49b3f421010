/*
 * Reacts to each Resource emitted by a content flow, keeping the shared isLoading state in step
 * and either showing a toast or handing the fetched Content to ContentPlayer.playContent. As a
 * suspend (CoroutineScope) -> Unit, an instance can be passed straight to a launcher as its
 * coroutine block. Each call collects the whole flow, so the work ends only when the flow
 * completes or the collecting coroutine is cancelled.
 */
package app.downloads.compose

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.fragment.app.FragmentManager
import app.core.Resource
import app.core.Resource.Status as ResourceStatus
import app.content.util.ToastUtil
import com.caldanix.android.R
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import com.caldanix.android.models.course_data.Content
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

/**
 * content is the item the user picked, while the Content carried by each successful resource is
 * passed to playback separately as the fetched item.
 */
class ContentStatusCollector(
    private val flow: Flow<Resource<*>>,
    private val context: Context,
    private val isLoading: MutableState<Boolean>,
    private val content: Content,
    private val viewModel: DownloadsFolderListActivityViewModel,
    private val scope: CoroutineScope,
    private val fragmentManager: FragmentManager
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(launchScope: CoroutineScope) {
        flow.collect { resource: Resource<*> ->
            when (resource.status) {
                ResourceStatus.SUCCESS -> {
                    val data = resource.data as Content?
                    if (data != null && data.videoTypeId == 1) {
                        if (isLoading.value) {
                            isLoading.value = false
                        }
                        ToastUtil.show(context, R.string.s3_url_not_available)
                    } else {
                        // This branch is reached when data is null or its videoTypeId is not 1.
                        // Null data does nothing, so isLoading keeps whatever value it had.
                        val nonNullContent = data
                        if (nonNullContent != null) {
                            ContentPlayer.playContent(
                                contentItem = content,
                                viewModel = viewModel,
                                scope = scope,
                                fragmentManager = fragmentManager,
                                context = context,
                                isLoading = isLoading,
                                content = nonNullContent
                            )
                        }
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
                    ToastUtil.show(context, R.string.no_internet_connections)
                }
                else -> {
                    if (isLoading.value) {
                        isLoading.value = false
                    }
                }
            }
        }
    }
}
