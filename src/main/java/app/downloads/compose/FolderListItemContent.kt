/*
 * Renders one row of a downloaded-folder list in a lazy list. Videos get a playable video row, and
 * any other entry gets a clickable title with a child count. The row reads the entry at the given
 * index of items. Playback goes through loadingState, fragmentManager and downloadHelper, while
 * taps on non-video rows go back to the caller through onItemClick. Every row, of either kind,
 * ends with the same spacer.
 */
package app.downloads.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import com.caldanix.android.models.course_data.Content
import downloads.DownloadedContent
import kotlinx.coroutines.CoroutineScope
import p1.i1_2
import p1.n3_2

class FolderListItemContent(
    private val items: List<DownloadedContent>,
    private val model: DownloadsFolderListActivityViewModel,
    private val scope: CoroutineScope,
    private val loadingState: i1_2,
    private val fragmentManager: FragmentManager,
    private val contents: List<Content>,
    private val downloadHelper: n3_2,
    private val onItemClick: (DownloadedContent, Int) -> Unit
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        val item = items[index]
        val context = LocalContext.current
        val downloadedContent = item.content
        // 3 is the video content type
        if (downloadedContent.elementContentType == 3) {
            VideoListItem(
                false,
                downloadedContent.name,
                downloadedContent.timeLeftString.toString(),
                showHd = !(downloadedContent.oldVideoUrl.isNullOrEmpty() && downloadedContent.oldVideoId.isNullOrEmpty() && downloadedContent.playingVideoTypeId != 1),
                item.downloadState,
                item.downloadedDate > model.screenStartTimeMillis,
                PlayContentAction(downloadedContent, model, context, scope, loadingState, fragmentManager),
                onClick = OpenFolderVideoLambda(model,downloadedContent,contents,index,context,downloadHelper)
            )
        } else {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The caller receives both the entry and its position in items.
                        onItemClick(item,index)
                    }
            ) {
                TitleSubtitle(
                    downloadedContent.name,
                    downloadedContent.childCount.toString() + " " + if (downloadedContent.level == 1) "Topics" else "Lessons"
                )
            }
        }
        // Sits outside the if, so both video rows and folder rows get 8dp of space below them.
        Spacer(modifier = Modifier.height(8.dp))
    }

}
