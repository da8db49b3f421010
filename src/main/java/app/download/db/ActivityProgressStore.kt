/*
 * Declares storage for course activity download rows, plus a default save routine. The routine
 * sorts incoming rows by whether findActivity already holds a match for the same content id,
 * single element type and course id. Matched rows keep their stored downloadStatus and get a fresh
 * updatedAt in milliseconds. Both groups are then written through the abstract write methods, and
 * each write is skipped when its group is empty.
 */
package app.download.db

import app.downloads.model.DownloadSecondaryCourseContentEntity
import kotlinx.coroutines.flow.Flow

interface ActivityProgressStore {
    fun insertActivities(items: ArrayList<DownloadSecondaryCourseContentEntity>)

    fun saveActivityProgress(values: MutableList<DownloadSecondaryCourseContentEntity>) {
        val insertList = ArrayList<DownloadSecondaryCourseContentEntity>()
        val updateList = ArrayList<DownloadSecondaryCourseContentEntity>()
        val timestamp = System.currentTimeMillis()


        for (item in values) {
            // Each item costs one lookup, so a list of n items makes n findActivity calls before
            // any write happens.
            val existing = findActivity(
                item.contentId,
                listOf(item.elementContentType),
                item.courseId
            )

            if (existing != null) {
                // Only downloadStatus is carried over from the stored row; every other field keeps
                // the incoming value.
                item.downloadStatus = existing.downloadStatus
                item.updatedAt = timestamp
                updateList.add(item)
            } else {
                insertList.add(item)
            }
        }

        if (insertList.isNotEmpty()) {
            updateActivities(insertList)
        }
        if (updateList.isNotEmpty()) {
            insertActivities(updateList)
        }
    }

    suspend fun fetchActivityIds(
        elementContentType: Int,
        courseId: Int
    ): List<Int>

    fun findActivity(
        contentId: Int,
        elementContentType: List<Int>,
        courseId: Int
    ): DownloadSecondaryCourseContentEntity?

    fun updateActivityStats(
        contentId: Int,
        downloadStatus: Int,
        courseId: Int,
        elementContentType: Int,
        downloadCount: Int,
        downloadPercentage: Int
    )

    fun updateActivities(items: ArrayList<DownloadSecondaryCourseContentEntity>)

    fun observeActivity(
        contentId: Int,
        elementContentType: MutableList<Int>,
        courseId: Int
    ): Flow<List<DownloadSecondaryCourseContentEntity>>


}
