/*
 * Finds the first entity whose oldVideoId equals targetId and converts it with toContent(0), or
 * returns null when none matches.
 */
package app.course.licence

import app.downloads.model.DownloadCourseContentEntity
import app.downloads.model.toContent
import com.caldanix.android.models.course_data.Content

internal class FindCourseItem(
    private val items: List<DownloadCourseContentEntity>,
    private val targetId: String,
) {

    fun find(): Content? {
        val entity = items.firstOrNull { it.oldVideoId == targetId }
        return entity?.toContent(0)
    }
}
