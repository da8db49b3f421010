package app.downloads.coroutines

import app.course.licence.VideoRepoImpl
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel

suspend fun ContentPageLoadLambda(
    viewModel: DownloadsContentListActivityViewModel,
    courseId: String
): Any? {
    // The repo must be a VideoRepoImpl or this cast throws; the selected tab index becomes
    // courseSheetId.
    return (viewModel.courseRepoHolder.repo as VideoRepoImpl).fetchCourseContent(
        courseId = courseId,
        couponId = viewModel.couponId,
        courseSheetId = viewModel.getSelectedTabIndex()
    )
}
