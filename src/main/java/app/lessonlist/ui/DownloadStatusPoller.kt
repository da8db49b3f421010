/*
 * Polls the test-series download manager for the activity's current quiz. On finish it hides the
 * download state and opens the quiz, and on failure it hides the state and shows a toast. For any
 * other state it posts a fresh poller on the main looper.
 */
package app.lessonlist.ui

import android.os.Handler
import android.os.Looper
import app.content.util.ToastUtil
import app.download4.TestSeriesDownloadManager
import app.download4.DownloadStatus
import com.caldanix.android.activities.ui.lessonTestSeries.LessonListTSeriesActivity
import logging.AppLogger

class DownloadStatusPoller(
    private val activity: LessonListTSeriesActivity,
    private val openOnComplete: Boolean
) : Runnable {
    override fun run() {
        // run makes the activity the receiver, so quizData, showDownloadState, openQuiz,
        // isFinishing and this all refer to it.
        activity.run {
            // The status is looked up by the quiz id turned into a string, and it is read again on
            // every run.
            val status: DownloadStatus = TestSeriesDownloadManager
                .getInstance()
                .getStatus(quizData.id.toString())
            AppLogger.i("Quiz ID : " + quizData.id + " and Status : " + status)
            // Ordinal 1: download finished, 2: download failed; any other state is polled again.
            when (status.ordinal) {
                1 -> {
                    showDownloadState(false)
                    // openOnComplete reaches here unchanged from the first poller, because each
                    // rescheduled poller copies it.
                    openQuiz(openOnComplete)
                }

                2 -> {
                    showDownloadState(false)
                    ToastUtil.show(this, "Download failed! Please try again")
                }

                else -> {
                    // Polling continues every 2000 ms (2 s) until the status reaches ordinal 1
                    // or 2, or the activity is finishing.
                    if (!isFinishing) Handler(Looper.getMainLooper()).postDelayed(
                        DownloadStatusPoller(this, openOnComplete),
                        2000
                    )
                }
            }
        }
    }
}
