package app.download.db

import app.downloads.model.DownloadSecondaryContentEntity
import ie0.u0_2

interface ActivityProgressStore {
    fun insertActivities(items: ArrayList<DownloadSecondaryContentEntity>)

    /**
     * Existing activities keep their stored downloadStatus, so refreshed data never resets it.
     */
    fun saveActivityProgress(values: MutableList<DownloadSecondaryContentEntity>) {
        val insertList = ArrayList<DownloadSecondaryContentEntity>()
        val updateList = ArrayList<DownloadSecondaryContentEntity>()
        // One timestamp is shared by every updated item in the batch.
        val timestamp = System.currentTimeMillis()


        for (item in values) {
            // The lookup matches only on the item's own elementContentType.
            val existing = findActivity(
                item.contentId,
                listOf(item.elementContentType),
                item.courseId
            )

            if (existing != null) {
                // Only downloadStatus and updatedAt are taken over. Every other field comes from
                // the incoming item.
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
    ): DownloadSecondaryContentEntity?

    fun updateActivityStats(
        contentId: Int,
        downloadStatus: Int,
        courseId: Int,
        elementContentType: Int,
        downloadCount: Int,
        downloadPercentage: Int
    )

    fun updateActivities(items: ArrayList<DownloadSecondaryContentEntity>)

    fun observeActivity(
        contentId: Int,
        elementContentType: MutableList<Int>,
        courseId: Int
    ): u0_2


}
