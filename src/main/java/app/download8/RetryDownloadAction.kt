package app.download8

import com.caldanix.android.models.course_data.Content
import player.CourseStatusHolder
import java.io.IOException
import kotlin.concurrent.thread

/** A video whose download could not be prepared goes back to "not downloaded", so it can be retried. */
class RetryDownloadAction(private val repository: ContentRepositoryImpl) : CourseStatusHolder.DownloadListener {
    override fun onPrepareError(content: Content, e: IOException) {
        val url = content.s3Url ?: return
        // Called on the main thread; the database write goes to a worker thread.
        thread { repository.contentDao.updateVideoItems(1, content.elementContentType, url) }
    }
}
