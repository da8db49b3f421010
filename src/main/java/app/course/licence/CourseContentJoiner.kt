/*
 * Rebuilds download entities against fresh course data. Contents from the response are indexed by
 * id, and each source item found there is recreated with that content and its old download state,
 * then appended to targetItems.
 */
package app.course.licence

import app.downloads.model.DownloadCourseContentEntity
import app.util.DrawableUtils
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.models.course_data.CourseDataResponse
import retrofit2.Response

internal class CourseContentJoiner(
    private val courseResponse: Response<CourseDataResponse>,
    private val sourceItems: List<DownloadCourseContentEntity>,
    private val targetItems: MutableList<DownloadCourseContentEntity>,
) {

    fun join() {
        // A null body, data or directoryData yields an empty map, so nothing is added; when ids
        // repeat, the last content wins.
        val flatContentMap: Map<Int, Content> =
            courseResponse.body()?.data?.directoryData?.let { directory ->
                DrawableUtils.flattenBy(directory, Content::getContent)
                    .filter { it.elementContentType == 3 }
                    .associateBy { it.id }
            } ?: emptyMap()

        for (item in sourceItems) {
            // Items whose contentId has no matching content of elementContentType 3 are skipped.
            val content = flatContentMap[item.contentId] ?: continue
            val entity = DownloadCourseContentEntity(
                courseId = item.courseId,
                languageId = item.languageId,
                parentId = item.parentId,
                level = item.level,
                content = content,
            ).apply {
                // The previous video ids and download progress are carried over from the source
                // item.
                oldVideoId = item.videoId
                oldVideoTypeId = item.videoTypeId
                downloadStatus = item.downloadStatus
                downloadPercentage = item.downloadPercentage
                downloadedDate = item.downloadedDate
            }
            targetItems.add(entity)
        }
    }
}
