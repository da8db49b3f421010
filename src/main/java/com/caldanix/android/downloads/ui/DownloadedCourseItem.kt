package com.caldanix.android.downloads.ui

import actions.CourseAction
import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import app.downloads.compose.renderDownloadCourseItem
import com.caldanix.android.mylibrary.data.db.MyLibraryCourseModelEntityJ
import downloaditems.DownloadItem

/** One downloaded course's card: a tap opens its downloads, the card's buttons renew or pay an EMI. */
@Composable
fun DownloadedCourseItem(
    downloadedCourse: DownloadItem,
    onCourseAction: (MyLibraryCourseModelEntityJ, CourseAction.Type) -> Unit,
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
 * The downloads home: the view model from [viewModelFactory] (the activity's Hilt factory when
 * null) and the downloaded courses screen. courseId -1 is every downloaded course, the one list
 * this screen shows; [filter] is the filter coach mark's saved step, which this screen does not show.
 */
@Composable
fun DownloadsCourseActivity.NavigationController(
    viewModelFactory: ViewModelProvider.Factory?,
    courseId: Int,
    filter: Int,
) {
    val viewModel: DownloadViewModel = viewModel(factory = viewModelFactory)
    renderDownloadsScreen(viewModel, rememberCoroutineScope())
}
