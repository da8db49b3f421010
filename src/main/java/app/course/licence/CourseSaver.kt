/*
 * Writes the given entities in one insertContent call on the owner's downloadCourseContentDao, so
 * save must run in a coroutine.
 */
package app.course.licence

import app.downloads.model.DownloadCourseContentEntity

internal class CourseSaver(
    private val owner: VideoRepoImpl,
    private val items: List<DownloadCourseContentEntity>,
) {

    suspend fun save() {
        owner.downloadCourseContentDao.insertContent(items.toMutableList())
    }
}
