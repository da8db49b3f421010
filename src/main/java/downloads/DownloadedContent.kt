/*
 * Pairs a course content item with its download state and date.
 */
package downloads

import app.download5.DownloadState
import com.caldanix.android.models.course_data.Content

data class DownloadedContent(val content: Content, val downloadState: DownloadState, val downloadedDate: Long)
