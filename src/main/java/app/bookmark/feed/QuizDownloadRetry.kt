package app.bookmark.feed

import android.os.Handler
import android.os.Looper
import app.content.util.ToastUtil
import app.download4.TestSeriesDownloadManager
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import logging.AppLogger

/**
 * Checks a quiz download once. While the status is neither opened nor failed and the activity is
 * not finishing, it posts a new copy
 * of itself on the main looper, with no retry limit.
 */
class QuizDownloadRetry(
    private val quiz: FeedItemDto,
    private val activity: BookmarkActivity,
    private val autoOpen: Boolean
) : Runnable {
    override fun run() {
        val downloadManager = TestSeriesDownloadManager.getInstance()
        val downloadStatus = downloadManager.getStatus(
            quiz.feedId.toString()
        )
        AppLogger.log("Quiz ID : " + quiz.feedId + " and Status : " + downloadStatus)
        // Status 1 opens the quiz, status 2 reports a failed download, any other status is checked again in two seconds while the activity is open
        when (downloadStatus.ordinal) {
            // Branches on the enum ordinal, so reordering the status constants changes which
            // branch runs.
            1 -> {
                activity.openFeedQuiz(quiz, autoOpen)
            }

            2 -> {
                ToastUtil.show(activity, "Download failed! Please try again")
            }

            else -> if (!activity.isFinishing) Handler(Looper.getMainLooper())
                .postDelayed(
                    QuizDownloadRetry(
                        quiz, activity, autoOpen
                    ),
                    2000
                )
        }
    }
}
