/*
 * Collects a stream of Resource values for one content item and turns each emission into feedback:
 * it sets or clears the shared visibleState flag, shows a toast, or hands the item to
 * PlayContentAction2.playContent. The class is itself a suspending function of a CoroutineScope,
 * so an instance can be passed directly to a coroutine launch, while playback uses the scope given
 * at construction.
 */
package app.downloads.compose

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.caldanix.android.R
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import com.caldanix.android.models.course_data.Content
import kotlinx.coroutines.CoroutineScope
import app.core.Resource
import androidx.compose.runtime.MutableState
import app.content.util.ToastUtil
import kotlinx.coroutines.flow.Flow

class ContentDownloadCoroutine(
    private val contentFlow: Flow<Resource<*>>,
    private val context: Context,
    private val visibleState: MutableState<Boolean>,
    private val viewModel: DownloadsContentListActivityViewModel,
    private val scope: CoroutineScope,
    private val fragment: FragmentManager?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(launchScope: CoroutineScope) {
        // collect suspends until the flow completes, so emissions are handled one at a time and in
        // order.
        contentFlow.collect { value ->
            // Status is checked by its position in the enum; 0 is SUCCESS.
            val ordinal = value.status.ordinal
            if (ordinal != 0) {
                // Any status other than ordinals 0, 2 and 3 only clears the flag. Each branch
                // reads the flag before writing it, so the state is written only when its value
                // changes.
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (visibleState.value) {
                            visibleState.value = false
                        }
                    } else {
                        if (visibleState.value) {
                            visibleState.value = false
                        }
                        ToastUtil.show(context, R.string.no_internet_connections)
                    }
                } else if (!visibleState.value) {
                    visibleState.value = true
                }
            } else {
                // The cast throws if data holds a non-null value of another type. A null payload
                // plays nothing, and content whose videoTypeId is 1 gets a toast instead of being
                // played.
                val content = value.data as Content?
                if (content != null && content.videoTypeId == 1) {
                    if (visibleState.value) {
                        visibleState.value = false
                    }
                    ToastUtil.show(context, R.string.s3_url_not_available)
                } else {
                    content?.let { c ->
                        PlayContentAction2.playContent(viewModel, scope, fragment, context, visibleState, c)
                    }
                }
            }
        }
    }
}
