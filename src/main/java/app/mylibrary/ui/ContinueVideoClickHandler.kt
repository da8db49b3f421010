/*
 * Opens the video player for a continue-watching item. On each call it first asks the course
 * repository to fetch that course's data. It then launches CourseVideoActivity through the
 * fragment's resultLauncher, using an intent built from the item's course fields and a Content
 * that describes the lesson. The list index argument is ignored.
 */
package app.mylibrary.ui

import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.mylibrary.domain.model.ContinueVideo

internal class ContinueVideoClickHandler(
    private val fragment: CourseListFragment,
) : (ContinueVideo, Int) -> Unit {
    override fun invoke(video: ContinueVideo, @Suppress("UNUSED_PARAMETER") index: Int) {
        // The fetch is issued before the intent is built, with the literal arguments true, null
        // and false passed as they stand.
        fragment.viewModel.courseContentUseCase.repository.fetchCourseData(
            video.courseId,
            video.languageId,
            true,
            null,
            false,
        )
        // Besides the item's own fields, the intent takes the library sub-model's courseTypeId,
        // which falls back to 0 when it is null, plus the fixed values 1, "", -1 and false.
        fragment.resultLauncher.launch(
            CourseVideoActivity.newIntentWithDetails(
                fragment.requireContext(),
                video.courseId,
                video.courseTitle,
                video.languageId,
                video.orderCourseType,
                video.freeCourse,
                1,
                Content(
                    video.elementContentType,
                    video.lessonId,
                    video.assignedLessonId,
                    video.lessonName,
                    video.videoTypeId,
                    video.videoId,
                    video.embedCode,
                    video.snippetStatus,
                    video.cruxStatus,
                    video.pptStatus,
                    video.quizStatus,
                    video.resourceStatus,
                    video.s3Enabled,
                    video.s3Url
                ).apply {
                    // Content's constructor does not take these fields, so they are set on the new
                    // instance inside apply before it is passed in.
                    uuid = video.uuid
                    drmProvider = video.drmProvider
                    mediaId = video.mediaId
                    // A null DRM flag becomes 0, so Content always gets a non-null value here.
                    is_drm_enabled = video.isDrmEnabled ?: 0
                    testSeriesId = video.testSeriesId
                    date = video.date
                    totalTime = video.videoTotalTime
                    // The item's lastTimestamp becomes watchedTime, paired with videoTotalTime as
                    // totalTime.
                    watchedTime = video.lastTimestamp
                },
                video.courseTypeName,
                video.uuid,
                fragment.librarySubModel.courseTypeId ?: 0,
                video.assessmentStatus,
                "",
                -1,
                false,
            )
        )
    }
}
