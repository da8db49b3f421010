/*
 * Shows the view model's folder entries in a padded lazy column and opens the content list for a
 * tapped folder. The list comes from collectAsState, so each new value of the state flow
 * recomposes the column.
 */
package app.downloads.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import com.caldanix.android.downloads.ui.DownloadsContentListActivity
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import downloads.DownloadedContent

/** The course's downloaded folders, each with its count; tapping one opens its content list. */
@Composable
fun DownloadsFolderScreen(viewModel: DownloadsFolderListActivityViewModel) {
    val context = LocalContext.current
    // filterIsInstance drops any entry that is not a DownloadedContent, so the column can show
    // fewer rows than the flow's list holds.
    val folders = viewModel.folderListStateFlow.collectAsState().value.filterIsInstance<DownloadedContent>()
    LazyColumn(Modifier.fillMaxSize().padding(12.dp)) {
        items(folders) { folder ->
            val name = folder.content.name ?: ""
            Box(
                modifier = Modifier.fillMaxWidth().clickable {
                    // Opens the content list with this folder's id, its name (empty when null) and
                    // the course fields held by the view model.
                    DownloadsContentListActivity.Launcher.start(
                        context, viewModel.courseId, folder.content.id, name, viewModel.courseTitle,
                        viewModel.courseType, viewModel.courseCategory, viewModel.isExpiringSoon, false,
                        viewModel.orderCourseType, false, viewModel.sourceScreen
                    )
                }
            ) {
                // The folder's download count (childCount) under its name: "Topics" at level 1,
                // "Lessons" below, e.g. "4 Lessons".
                TitleSubtitle(name, "${folder.content.childCount} " + if (folder.content.level == 1) "Topics" else "Lessons")
            }
            // The spacer sits inside items, so every folder, the last one included, gets 8 dp
            // below it.
            Spacer(Modifier.height(8.dp))
        }
    }
}
