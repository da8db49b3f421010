/*
 * Opens a store quiz for a course, downloading it first when needed. configure must be called
 * first, because it sets the lateinit id, title and contentLink that the other methods read.
 * Unless a download is already running, configure then either goes to promptUpdateOrOpen for a
 * downloaded quiz or calls downloadQuiz. downloadQuiz posts a DownloadStatusPoller, which calls
 * promptUpdateOrOpen once the status is DOWNLOADED. promptUpdateOrOpen either launches directly or
 * shows an update dialog whose buttons lead back to launchQuizScreen or downloadQuiz. isLoading is
 * the shared flag that stops a second download while one is pending.
 */
package app.contentui

import app.utils.AppUtils

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import app.content.util.DownloadType
import app.content.util.ViewUtils
import logging.CrashLogger
import app.download4.TestSeriesDownloadManager
import app.download4.DownloadStatus
import logging.AppLogger
import com.caldanix.android.R
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import com.caldanix.android.testseries.StorefrontQuizActivity
import com.caldanix.android.testseries.helpers.QuizHelper
import testseries.db.ContentDatabase

class TestSeriesQuizLauncher(
    val context: Context,
    val courseId: String,
    private val courseName: String,
    val loadingDialog: LoadingListener
) {

    /**
     * Receives true when a download starts, and false when the quiz screen launches or the poller
     * sees the download finish or fail.
     */
    fun interface LoadingListener {
        fun setLoading(loading: Boolean)
    }

    /**
     * Used as both the mapping id and the child id in the launch intents and in the download
     * manager.
     */
    lateinit var id: String
    private lateinit var title: String
    private lateinit var contentLink: String
    /**
     * Sent as newDate to promptUpdateOrOpen; a value of 0 skips the update prompt.
     */
    var lastUpdateTime = 0L

    private var isFixedMock: Boolean = false
    private var fixedMockStartTime: Long = 0L
    private var fixedMockSubmitTime: Long = 0L
    private var resultTime: Long = 0L
    private var fixedMockDuration: Int = 0
    private var quizType: String = ""

    /**
     * Set to true in downloadQuiz. Cleared by launchQuizScreen and by the poller on DOWNLOADED or
     * FAILED.
     */
    var isLoading = false

    fun promptUpdateOrOpen(
        newDate: Long,
        quizId: String,
        packageId: String,
        showResultMode: Boolean
    ) {
        // When the quiz data is missing, the user only gets a toast and nothing is launched.
        if (QuizHelper.isQuizDataMissing(quizId)) {
            AppUtils.showToast(
                context,
                ViewUtils.getString(R.string.something_went_wrong_please_reset_data),
                0
            )
            return
        }
        val oldDate =
            ContentDatabase.instance.getLocalZipUpdatedAt(quizId, packageId)

        AppLogger.log("newDate : $newDate and oldDate : $oldDate")
        // Prompts only when both timestamps are non-zero and the server one is newer. With newDate
        // 200 and oldDate 150 the dialog shows. With 150 and 150, or if either is 0, the quiz
        // opens directly.
        if (newDate != 0L && oldDate != 0L && newDate > oldDate) {
            val dialog = AlertDialog.Builder(context)
            dialog.setMessage(R.string.update_available_title)
            dialog.setNegativeButton(
                R.string.skip_resume,
                SkipResumeClickListener(this, showResultMode)
            )
            dialog.setPositiveButton(
                R.string.update,
                UpdateClickListener(this, showResultMode)
            )
            dialog.show()
        } else {
            launchQuizScreen(showResultMode)
        }
    }

    fun downloadQuiz(showResultMode: Boolean) {
        // Returns silently if the screen is gone, leaving isLoading unchanged.
        if (!ViewUtils.isActivityAlive(context)) return
        // Without a link nothing is downloaded and isLoading stays false, so a later configure
        // call can try again.
        if (TextUtils.isEmpty(contentLink)) {
            AppUtils.showToast(
                context,
                ViewUtils.getString(R.string.store_quiz_not_present_error_msg),
                0
            )
            CrashLogger.getInstance().logError(
                "Store : content Link not present",
                "Mapping Id :$id, Child Id : $id, Title : $title",
                null
            )
            return
        }
        // Set before the download starts so that a repeated configure call during the download
        // does not start another one.
        isLoading = true
        loadingDialog.setLoading(isLoading)
        TestSeriesDownloadManager.getInstance()
            .startDownload(id, contentLink, title)
        ContentDatabase.instance.insertChildPaidRow(courseId, title, contentLink, id)

        // The first status check runs after 2000 ms. The poller keeps re-posting itself while the
        // download is pending and the screen is alive.
        Handler(Looper.getMainLooper()).postDelayed(
            DownloadStatusPoller(this, showResultMode),
            2000
        )
    }

    fun launchQuizScreen(showResultMode: Boolean) {
        isLoading = false
        loadingDialog.setLoading(isLoading)

        // Result mode opens the analysis screen with status COMPLETED. Otherwise the quiz-taking
        // screen opens, which also gets the fixed-mock start time and duration.
        if (showResultMode) {
            context.startActivity(Intent(context, DetailTestAnalysisActivity::class.java).apply {
                putExtra("INTENT_PACKAGE_NAME", courseName)
                putExtra("INTENT_PACKAGE_ID", courseId)
                putExtra("INTENT_QUIZ_MAPPING_ID", id)
                putExtra("INTENT_QUIZ_TITLE", title)
                putExtra("INTENT_QUIZ_CHILD_ID", id)
                putExtra("INTENT_QUIZ_RESULT_MODE", true)
                putExtra("INTENT_IS_CALCULATOR", false)
                putExtra("IS_FIXED_MOCK", isFixedMock)
                putExtra("result_time", resultTime)
                putExtra("FIXED_MOCK_SUBMIT_TIME", fixedMockSubmitTime)
                putExtra("status", "COMPLETED")
                // For a fixed mock, the type sent is always "fmt", whatever quizType holds.
                putExtra("QUIZ_TYPE", if (isFixedMock) "fmt" else quizType)
            })
        } else {
            context.startActivity(Intent(context, StorefrontQuizActivity::class.java).apply {
                putExtra("INTENT_PARENT_PACKAGE_CAT", "7")
                putExtra("INTENT_PACKAGE_NAME", title)
                putExtra("INTENT_QUIZ_CHILD_ID", id)
                putExtra("INTENT_QUIZ_MAPPING_ID", id)
                putExtra("INTENT_PACKAGE_ID", courseId)
                putExtra("INTENT_IS_CALCULATOR", false)
                putExtra("INTENT_SOURSE_SCREEN", "test_series")
                putExtra("IS_FIXED_MOCK", isFixedMock)
                putExtra("FIXED_MOCK_START_TIME", fixedMockStartTime)
                putExtra("FIXED_MOCK_SUBMIT_TIME", fixedMockSubmitTime)
                putExtra("result_time", resultTime)
                putExtra("FIXED_MOCK_DURATION", fixedMockDuration)
                putExtra("QUIZ_TYPE", if (isFixedMock) "fmt" else quizType)
            })
        }
    }

    fun configure(
        id: String,
        title: String,
        contentLink: String,
        lastUpdateTime: Long,
        showResultMode: Boolean,
        isFixedMock: Boolean,
        fixedMockStartTime: Long,
        fixedMockSubmitTime: Long,
        resultTime: Long,
        fixedMockDuration: Int,
        quizType: String?
    ) {
        this.id = id
        this.title = title
        this.contentLink = contentLink
        this.lastUpdateTime = lastUpdateTime
        this.isFixedMock = isFixedMock
        this.fixedMockStartTime = fixedMockStartTime
        this.fixedMockSubmitTime = fixedMockSubmitTime
        this.resultTime = resultTime
        this.fixedMockDuration = fixedMockDuration
        // A null quizType is stored as an empty string.
        this.quizType = quizType.orEmpty()

        // While a download is pending, this call only updates the fields. The running poller reads
        // id and lastUpdateTime at each check, so it picks up the new values.
        if (!isLoading) {
            // Any status other than DOWNLOADED, including a failed or unfinished download, leads
            // to downloadQuiz.
            when (TestSeriesDownloadManager.getInstance().getStatus(this.id)) {
                DownloadStatus.DOWNLOADED -> {
                    promptUpdateOrOpen(this.lastUpdateTime, this.id, courseId, showResultMode)
                }
                else -> downloadQuiz(showResultMode)
            }
        }
    }
}
