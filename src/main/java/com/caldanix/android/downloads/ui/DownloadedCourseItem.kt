package com.caldanix.android.downloads.ui

import actions.CourseAction
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.lifecycle.ViewModelProvider
import app.downloads.compose.renderDownloadCourseItem
import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntity
import downloaditems.DownloadItem

/** One downloaded course's card: a tap opens its downloads, the card's buttons renew or pay an EMI. */
@Composable
fun DownloadedCourseItem(
    downloadedCourse: DownloadItem,
    onCourseAction: (MyLibraryCourseModelEntity, CourseAction.Type) -> Unit,
    activity: DownloadsCourseActivity,
    viewModel: DownloadViewModel,
    context: Context,
) {
    renderDownloadCourseItem(
        model = downloadedCourse.course,
        videoCount = downloadedCourse.browseFrom,
        itemClick = DownloadedCourseTapHandler(activity, downloadedCourse, viewModel, context),
        renewClick = onCourseAction,
    )
}

/**
 * The downloads home: the downloads screen with its filter sheet. [filter] is the filter coach
 * mark's saved step (-1 until it was shown once), the screen's tab index; the view model is the
 * activity's Hilt one.
 */
@Composable
fun DownloadsCourseActivity.NavigationController(
    viewModelFactory: ViewModelProvider.Factory?,
    courseId: Int,
    filter: Int,
) {
    DownloadsScreenContent(this, filter)()
}
