/*
 * Builds the click callback for feed items on the bookmark screen. The returned lambda records the
 * tapped item on the activity's feed view model and then branches on feed type. A quiz opens in
 * the new quiz screen, opens from an already downloaded package, or starts a download that is
 * checked again after a delay. Every other type opens the details screen through the activity's
 * result launcher and reports the click. The activity's view models, the download manager
 * singleton and the content database are the shared state.
 */
package app.bookmark.feed

import android.os.Handler
import android.os.Looper
import app.contentui.FeatureFlags
import app.content.util.ToastUtil
import app.content.util.ViewUtils
import app.download4.TestSeriesDownloadManager
import app.download4.DownloadStatus
import app.feed.ui.feedTypeLabel
import com.caldanix.android.R
import com.caldanix.android.app.AppController
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.feed.data.remote.dto.FeedItemDto
import com.caldanix.android.feed.ui.feed_details.FeedDetailsActivity
import com.caldanix.android.flutter.QuizFlutterActivity
import testseries.db.ContentDatabase

/**
 * The bookmark activity is captured once, so each invocation reads that activity's current view
 * models, adapter and launcher.
 */
fun FeedItemClick(bookmarkActivity: BookmarkActivity): (FeedItemDto) -> Unit {
    return { feedItemDto: FeedItemDto ->
        val currentActivity = bookmarkActivity
        // Set before branching, so every path, including ones that open nothing, leaves the tapped
        // item selected.
        currentActivity.feedViewModel.selectedFeedItem = feedItemDto
        // The match ignores case, so "quiz" and "Quiz" both take this path, and any other type,
        // even an unexpected one, opens the details screen.
        if (feedItemDto.feedType.equals("QUIZ", ignoreCase = true)) {
            currentActivity.feedViewModel.pagingEnabled = FeedPagingEnums.QUIZ_LISTING
            val status = feedItemDto.quizStatus
            // A null quizStatus skips the whole quiz branch, so no screen opens and no download
            // starts, although pagingEnabled has already been changed.
            status?.let { status ->
                val complete = status.equals("COMPLETED", ignoreCase = true)
                val incomplete = status.equals("INCOMPLETE", ignoreCase = true)
                // The branches are checked in order: the feature flag wins over download state,
                // and the network is checked only when the quiz is not downloaded. Offline with no
                // download does nothing.
                if (FeatureFlags.isShowNewQuizEnabled()) {
                    QuizFlutterActivity.QuizLauncher.launchQuizWithDefaults(
                        courseId = feedItemDto.courseId ?: 0,
                        mappingId = feedItemDto.feedId,
                        isResultMode = complete,
                        isResumeQuiz = incomplete,
                        quizTitle = feedItemDto.title.toString(),
                        topicPosition = feedItemDto.position,
                        sourceScreen = "bookmark",
                        context = currentActivity,
                    )
                } else if (TestSeriesDownloadManager.getInstance()
                        .getStatus(feedItemDto.feedId.toString()) === DownloadStatus.DOWNLOADED
                ) {
                    // The complete flag is passed so a finished quiz opens in its result form.
                    currentActivity.openFeedQuiz(feedItemDto, complete)

                } else if (ViewUtils.isConnected(currentActivity)) {
                    // A missing or empty zip URL shows a toast, and return@let leaves the block
                    // before the download, the database row and the delayed retry.
                    if (feedItemDto.quizZipUrl == null || feedItemDto.quizZipUrl!!.isEmpty()) {
                        ToastUtil.show(
                            currentActivity,
                            currentActivity.getString(R.string.store_quiz_not_present_error_msg)
                        )
                        return@let
                    }
                    // The download is keyed by the feedId string, which is the same key getStatus
                    // reads above.
                    TestSeriesDownloadManager.getInstance().startDownload(
                        feedItemDto.feedId.toString(),
                        feedItemDto.quizZipUrl!!,
                        feedItemDto.title
                    )
                    ContentDatabase.instance.insertChildPaidRow(
                        feedItemDto.courseId.toString(),
                        feedItemDto.title,
                        feedItemDto.quizZipUrl,
                        feedItemDto.feedId.toString()
                    )
                    // After 2000 ms, QuizDownloadRetry runs on the main thread with the same item,
                    // activity and complete flag.
                    Handler(Looper.getMainLooper()).postDelayed(
                        QuizDownloadRetry(
                            feedItemDto,
                            currentActivity,
                            complete
                        ),
                        2000
                    )

                }

            }
        } else {
            currentActivity.feedViewModel.pagingEnabled = FeedPagingEnums.FEED_DETAILS
            currentActivity.feedViewModel.setClickEnableTime(feedItemDto.feedType)
            // The loading flag is raised before the details screen is launched.
            currentActivity.feedViewModel.isLoading = true
            currentActivity.resultLauncher.launch(
                FeedDetailsActivity.createIntent(
                    feedItemDto.feedId,
                    currentActivity,
                    feedItemDto.feedType
                )
            )
            // The click is reported with source "bookmark" and the saved feed language, or null
            // when none is stored.
            currentActivity.feedShareViewModel.setPropertiesUserClickedOnFeed(
                currentActivity,
                feedItemDto.feedType.lowercase(),
                feedItemDto.position,
                feedItemDto.title,
                "bookmark",
                feedTypeLabel(feedItemDto.feedType).lowercase(),
                AppController.getInstance()
                    .getStringPref("feed_language_key", null),
                feedItemDto.reactionsCount,
                feedItemDto.commentsCount,
                "yes"
            )

        }
    }
}
