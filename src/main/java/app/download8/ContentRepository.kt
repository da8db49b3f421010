package app.download8

import app.di.PrefManager
import downloaditems.DownloadItem
import kotlinx.coroutines.flow.Flow
import player.CourseStatusHolder

/**
 * The downloads' store: the preferences that hold the migration and sync flags, the video
 * download tracker, and the courses that have finished downloads.
 */
interface ContentRepository {
    val prefManager: PrefManager

    val courseStatus: CourseStatusHolder?

    /** Every course with at least one finished download, re-emitted when the download tables change. */
    fun downloadedCourses(): Flow<List<DownloadItem>>
}
