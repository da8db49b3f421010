/*
 * Fetches a course's content from the video repository and converts it using that content's own
 * download count.
 */
package app.downloads.coroutines

import app.downloads.model.toContent
import app.course.licence.VideoRepoImpl
import com.caldanix.android.downloads.ui.DownloadsContentListActivityViewModel

suspend fun ContentPageLoadLambda(
    viewModel: DownloadsContentListActivityViewModel,
    courseId: String
): Any? {
    // Throws ClassCastException unless the repo is a VideoRepoImpl; a null repository result is
    // returned as null.
    return (viewModel.fetchAndUpdateCourseDetails.repo as VideoRepoImpl).courseContent(
        courseId = courseId,
        subjectId = viewModel.couponId,
        lessonId = viewModel.currentTabIndex()
    )?.let { it.toContent(it.downloadCount) }
}
