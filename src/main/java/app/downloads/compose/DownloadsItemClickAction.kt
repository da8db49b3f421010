/*
 * Handles a tap on a folder in the downloads folder list. It sets selection mode, reports a
 * chapter or lesson analytics event depending on the folder's level, opens the content list for
 * that folder, and then flags the view model as refreshing.
 */
package app.downloads.compose

import android.content.Context
import app.analytics.AnalyticsTracker
import com.caldanix.android.downloads.ui.DownloadsContentListActivity
import com.caldanix.android.downloads.ui.DownloadsFolderListActivityViewModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import downloads.DownloadedContent

class DownloadsItemClickAction(
    private val viewModel: DownloadsFolderListActivityViewModel,
    private val context: Context
) : (DownloadedContent, Int) -> Unit {
    override fun invoke(dc: DownloadedContent, i: Int) {
        val item = dc.content

        viewModel.isSelectionMode = true

        // A level above 1 reports a chapter tap and level 1 a lesson tap; a level of 0 or below
        // reports nothing but still opens the list. Both events carry the position i and the
        // current folder count.
        when {
            item.level > 1 -> AnalyticsTracker.trackMoEngageEvent(
                MoEngageEvent.DownloadedChapterTapped(
                    viewModel.courseId,
                    viewModel.courseType,
                    viewModel.courseCategory,
                    viewModel.courseTitle,
                    item.childCount,
                    viewModel.isExpiringSoon,
                    viewModel.isFilterApplied,
                    item.name,
                    viewModel.folderListFlow.value.size,
                    i,
                    viewModel.isDownloadPaused,
                    viewModel.orderCourseType
                )
            )

            item.level == 1 -> AnalyticsTracker.trackMoEngageEvent(
                MoEngageEvent.DownloadedLessonTapped(
                    viewModel.courseId,
                    viewModel.courseType,
                    viewModel.isExpiringSoon,
                    viewModel.courseCategory,
                    viewModel.courseTitle,
                    item.childCount,
                    viewModel.isFilterApplied,
                    item.name,
                    viewModel.folderListFlow.value.size,
                    i,
                    viewModel.isExpirationChecked,
                    viewModel.orderCourseType
                )
            )
        }

        // Opens the list for this folder id. A null name is passed as an empty title,
        // isFromChapter is false on this path, and sourceScreen receives orderCourseType.
        DownloadsContentListActivity.Launcher.start(
            launchContext = context,
            courseId = viewModel.courseId,
            folderId = item.id,
            title = item.name ?: "",
            courseName = viewModel.courseTitle,
            courseType = viewModel.courseType,
            courseCategory = viewModel.courseCategory,
            isExpiringSoon = viewModel.isExpiringSoon,
            isFilterApplied = viewModel.isFilterApplied,
            isLanguageUpdated = viewModel.isLanguageUpdated,
            isFromChapter = false,
            sourceScreen = viewModel.orderCourseType
        )
        // This is set only after the launch request has been made.
        viewModel.isRefreshing=true

    }
}
