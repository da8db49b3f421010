/*
 * Renders one row of a downloads list inside a lazy list, picking a resource row or a video row
 * from the content's element type. Each composition reads the entry at the given index of items
 * and builds that row's delete, open and play actions afresh from the constructor's values. The
 * same index and the contents list go to those actions with the item.
 */
package app.downloads.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import com.caldanix.android.R
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel
import com.caldanix.android.models.course_data.Content
import downloads.DownloadedContent
import downloads.ElementContentType
import kotlinx.coroutines.CoroutineScope
import androidx.compose.runtime.MutableState

class DownloadsListItemContent(
    private val items: List<DownloadedContent>,
    private val selectionMode: Boolean,
    private val model: DownloadsContentListActivityViewModel,
    private val contents: List<DownloadedContent>,
    private val onItemClick: (DownloadedContent) -> Unit,
    private val onItemLongClick: (String) -> Unit,
    private val onDownloadClick: (Boolean) -> Unit,
    private val scope: CoroutineScope,
    private val navigator: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope, index: Int) {
        // Throws if index is outside items, so the caller must pass a position taken from this
        // same list.
        val item = items[index]
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            val context = LocalContext.current
            // This is null when the composition's context is not a FragmentActivity, and
            // PlayContentAction2 then receives null.
            val fm = (context as? FragmentActivity)?.supportFragmentManager
            // Only these four element types use the resource row, and any other value falls
            // through to the video row.
            if (listOf(
                    ElementContentType.PDF.value,
                    ElementContentType.Crux.value,
                    ElementContentType.Ppt.value,
                    ElementContentType.Worksheet.value
                ).contains(item.content.elementContentType)
            ) {
                resourceItem(
                    selectionMode,
                    item.content.name,
                    when (item.content.elementContentType) {
                        ElementContentType.Ppt.value -> R.drawable.vd_ppt
                        ElementContentType.Crux.value -> R.drawable.vd_crux
                        else -> R.drawable.vd_pdf
                    }, DeleteContentAction(
                        item, contents, index, model, onItemClick,
                        onItemLongClick, context, onDownloadClick
                    ),
                    OpenPdfAction(model, item, contents, index, context)
                )
            } else {
                VideoListItem(
                    selectionMode,
                    item.content.name,
                    item.content.timeLeftString.trim().toString(),
                    !(item.content.oldVideoUrl.isNullOrEmpty() && item.content.oldVideoId.isNullOrEmpty() && item.content.playingVideoTypeId != 1),
                    item.downloadState,
                    item.downloadedDate > model.screenOpenTimeMillis,
                    PlayContentAction2(item, model, context, scope, navigator, fm),
                    DeleteDownloadLambda(
                        item,
                        contents,
                        index,
                        model,
                        onItemClick,
                        onItemLongClick,
                        context,
                        onDownloadClick
                    ),
                    DownloadedVideoTapAction(model, item, contents, index, context)
                )

            }
        }
    }
}
