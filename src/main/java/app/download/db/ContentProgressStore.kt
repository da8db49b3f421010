/*
 * Declares storage for course content download rows, with default methods that change a row's
 * download status and roll it up into its parent containers. setContentStatus is the shared core:
 * updateVideoItems selects rows by URL and updateSingleContent selects one by id before calling
 * it. It writes each change through saveContent and walks parentId links with findContent.
 * saveContentProgress merges incoming rows with stored ones so locally held download fields
 * survive. Entities passed in are changed in place before being written.
 */
package app.download.db

import app.downloads.model.DownloadCourseContentEntity
import kotlinx.coroutines.flow.Flow
import java.util.Date

interface ContentProgressStore {
    fun getContentFlow(courseId: Int): Flow<Boolean>

    fun observeDownloadedContent(courseId: Int, elementContentTypes: List<Int>, parentId: Int): Flow<List<DownloadCourseContentEntity>>

    fun observeContent(
        contentId: Int,
        elementContentType: MutableList<Int>,
        courseId: Int
    ): Flow<List<DownloadCourseContentEntity>>

    fun queryContentByUrl(courseId: Int, elementContentType: Int, s3Url: String): ArrayList<DownloadCourseContentEntity>

    fun insertContent(contentList: MutableList<DownloadCourseContentEntity>)

    fun updateContent(contentList: ArrayList<DownloadCourseContentEntity>)

    fun findContent(
        contentId: Int,
        elementContentType: List<Int>,
        courseId: Int
    ): DownloadCourseContentEntity?

    fun updateVideoItems(downloadStatus: Int, elementContentType: Int, videoUrl: String) {
        // Rows whose videoTypeId is 1 are left out, and elementContentType is passed on as
        // setContentStatus's cproContentType, which serves as the percentage for status 3.
        val contentList = getContentByUrl(videoUrl).filter { it.videoTypeId != 1 }
        if (contentList.isNotEmpty()) {
            setContentStatus(downloadStatus, contentList, elementContentType)
        }
    }

    fun getContentByUrl(url: String): ArrayList<DownloadCourseContentEntity>

    fun updateSingleContent(
        contentId: Int,
        courseId: Int,
        downloadStatus: Int,
        elementType: Int,
        elementContentTypeList: MutableList<Int>
    ) {
        // An unknown content id ends the call without writing anything; elementType becomes the
        // cproContentType argument.
        val content = findContent(contentId, elementContentTypeList, courseId) ?: return
        setContentStatus(downloadStatus, listOf(content), elementType)
    }

    fun saveContentProgress(values: List<DownloadCourseContentEntity>) {
        val insertItems = ArrayList<DownloadCourseContentEntity>()
        val updateItems = ArrayList<DownloadCourseContentEntity>()

        // Each incoming row is matched on its content id, its own element type and its course id,
        // with one lookup per row.
        for (content in values) {
            val existing =
                findContent(content.contentId, listOf(content.elementContentType), content.courseId)
            if (existing != null) {
                // Download state, counters, dates, old-video fields, DRM license and watch times
                // all come from the stored row, so only the remaining fields take the incoming
                // values.
                content.apply {
                    downloadStatus = existing.downloadStatus
                    downloadCount = existing.downloadCount
                    downloadPercentage = existing.downloadPercentage
                    downloadedDate = existing.downloadedDate
                    oldVideoUrl = existing.oldVideoUrl
                    oldVideoId = existing.oldVideoId
                    oldVideoTypeId = existing.oldVideoTypeId
                    drmLicense = existing.drmLicense
                    duration = existing.duration
                    watchedTime = existing.watchedTime
                    totalTime = existing.totalTime
                }
                content.updatedAt = Date()

                // Only a strictly newer videoUpdatedAt counts as a new video, and the old video is
                // recorded only when the stored row was at status 4, whose copied DRM license is
                // then dropped. Example: incoming 200, stored 150, status 4, same type and a new
                // videoId gives oldVideoId equal to the stored id and drmLicense null.
                if (content.videoUpdatedAt > existing.videoUpdatedAt) {
                    if (existing.downloadStatus == 4) {
                        content.drmLicense = null
                        val savedVideoId = existing.videoId
                        val savedS3Url = existing.s3Url
                        // When the video type changes, a new type of 1 keeps the old s3Url and any
                        // other type keeps the old videoId; both cases also keep the old type id.
                        if (content.videoTypeId != existing.videoTypeId) {
                            if (content.videoTypeId == 1) {
                                content.oldVideoUrl = savedS3Url
                            } else {
                                content.oldVideoId = savedVideoId
                            }
                            content.oldVideoTypeId = existing.videoTypeId
                        } else {
                            // With an unchanged type, videoId and s3Url are each recorded only if
                            // they differ, so both can be set at once.
                            if (content.videoId != savedVideoId) {
                                content.oldVideoId = savedVideoId
                            }
                            if (content.s3Url != savedS3Url) {
                                content.oldVideoUrl = savedS3Url
                            }
                        }
                    }
                } else {
                    // Equal or older timestamps keep the stored videoUpdatedAt, so a later update
                    // is still compared against the stored value.
                    content.videoUpdatedAt = existing.videoUpdatedAt
                }

                updateItems.add(content)
            } else {
                insertItems.add(content)
            }
        }

        if (insertItems.isNotEmpty()) {
            updateContent(insertItems)
        }
        if (updateItems.isNotEmpty()) {
            insertContent(updateItems)
        }
    }

    fun setContentStatus(
        downloadStatus: Int,
        courseContentList: List<DownloadCourseContentEntity>,
        cproContentType: Int
    ) {

        courseContentList.forEach { item ->
            var content = item

            // && binds tighter than ||, so a row is skipped when it is at status 3 with this same
            // percentage, or when it is already at the requested status and that status is not 3.
            // Example: stored 3 at 40 with cproContentType 40 is skipped, while 55 moves it to 55;
            // a repeated 4 or 1 is skipped, so parent counts are not changed twice.
            if (content.downloadStatus == 3 && content.downloadPercentage == cproContentType ||
                content.downloadStatus == downloadStatus && downloadStatus != 3
            ) return@forEach
            // Moving from status 4 to 1 clears the old-video fields that saveContentProgress
            // recorded, using -1 as the empty type id.
            if (downloadStatus == 1 && content.downloadStatus == 4) {
                content.oldVideoId = null
                content.oldVideoUrl = null
                content.oldVideoTypeId = -1
            }

            content.downloadStatus = downloadStatus
            // Percentage follows the status: 4 gives 100, 3 clamps cproContentType into 1..99 (0
            // becomes 1 and 150 becomes 99), and any other status gives 0.
            content.downloadPercentage = when (downloadStatus) {
                4 -> 100
                3 -> cproContentType.coerceIn(1,99)
                else -> 0
            }

            // One timestamp is shared by the row and every ancestor updated below; statuses other
            // than 4 and 1 leave downloadedDate unchanged.
            val timestamp = System.currentTimeMillis()
            when (downloadStatus) {
                4 -> content.downloadedDate = timestamp
                1 -> content.downloadedDate = 0
            }

            saveContent(content)

            // Only statuses 4 and 1 touch the parent counters; for any other status the change
            // stops at the row itself.
            if (downloadStatus == 4 || downloadStatus == 1) {

                // Propagate the change up through the parent containers
                while (content.parentId > -1) {

                    // Parents are looked up with element types 5 and 6 only. The walk ends at a
                    // missing parent or at a parentId of -1 or lower.
                    val parent = findContent(
                        content.parentId,
                        listOf(5, 6),
                        content.courseId
                    ) ?: break

                    when (downloadStatus) {
                        1 -> {
                            // The count is floored at 0, so removing from a parent that is already
                            // at zero leaves it at zero.
                            parent.downloadCount =
                                (parent.downloadCount - 1).coerceAtLeast(0)
                        }
                        4 -> {
                            parent.downloadCount++
                        }
                    }
                    if (downloadStatus == 4) {
                        parent.downloadedDate = timestamp
                    }

                    saveContent(parent)

                    // The parent becomes the next content, so its own parentId decides whether the
                    // walk continues upward.
                    content = parent
                }
            }
        }
    }


    suspend fun loadContents(courseIdList: ArrayList<Int>): List<DownloadCourseContentEntity>

    suspend fun fetchContent(contentId: Int): DownloadCourseContentEntity?

    suspend fun loadContentList(courseId: Int): List<DownloadCourseContentEntity>
    suspend fun updateTimestamps(
        contentId: Int,
        videoUpdateTime: Long,
        watchedTimeValue: Long
    )

    fun findContentByUrl(url: String): ArrayList<DownloadCourseContentEntity>

    fun saveContent(vararg contentItem: DownloadCourseContentEntity)
    fun getContentByTitle(title: String?): ArrayList<DownloadCourseContentEntity>

    suspend fun fetchTopicIdsFromContent(
        topicContentType: Int,
        courseId: Int
    ): List<Int>?
}
