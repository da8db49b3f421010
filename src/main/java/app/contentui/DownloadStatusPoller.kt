package app.contentui

import app.utils.AppUtils

import android.os.Handler
import android.os.Looper
import app.content.util.DownloadType
import app.content.util.ViewUtils
import app.download4.TestSeriesDownloadManager
import app.download4.DownloadStatus
import logging.AppLogger

/**
 * Checks the download on the main thread. Each pending result posts a new poller after 2000 ms,
 * until the status is COMPLETED or FAILED or the screen is gone.
 */
internal class DownloadStatusPoller(
    private val quizLauncher: TestSeriesQuizLauncher,
    private val showResultMode: Boolean
) : Runnable {

    override fun run() {
        val status =
            TestSeriesDownloadManager.getInstance().getStatus(quizLauncher.id)
        AppLogger.log("Quiz ID : ${quizLauncher.id} and Status : $status")
        val listener = quizLauncher.loadingDialog
        when (status) {
            // A finished download goes back through the date check, so the quiz opens or the
            // update prompt appears.
            DownloadStatus.DOWNLOADED -> {
                quizLauncher.isLoading = false
                listener.setLoading(false)
                quizLauncher.promptUpdateOrOpen(
                    quizLauncher.lastUpdateTime,
                    quizLauncher.id,
                    quizLauncher.courseId,
                    showResultMode
                )
            }
            DownloadStatus.FAILED -> {
                quizLauncher.isLoading = false
                listener.setLoading(false)
                AppUtils.showToast(
                    quizLauncher.context,
                    "Download failed! Please try again",
                    0
                )
            }
            // Download still running: check again later, while the screen is open
            else -> if (ViewUtils.isActivityAlive(quizLauncher.context)) Handler(Looper.getMainLooper()).postDelayed(
                DownloadStatusPoller(quizLauncher, showResultMode),
                2000
            )
        }
    }
}
