/*
 * One click listener class serves several screens. The id chooses the branch and the type the
 * receiver is cast to, covering navigation, playback, bookmark, analytics, voting and sharing
 * actions. Each branch acts only on the receiver it was built with, so the id and receiver type
 * must match or the cast throws ClassCastException. Any id above 6 falls through to the
 * rank-sharing branch.
 */
package app.ui4

import android.app.Activity
import android.content.pm.ActivityInfo
import android.view.View
import com.google.android.exoplayer2.b0_2
import com.caldanix.android.R
import com.caldanix.android.activities.ExoPlayerActivity
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.activities.videoModule.lessonResources.LessonResActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import com.caldanix.android.testseries.models.TopicData
import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import app.content.util.ToastUtil
import app.user.UserHelper
import app.bridge.callbacks.ReplyDispatcher
import push.template.AsyncTask2
import schedulers.SchedulerFactory
import app.testanalysis.ShareRankFragment

class ViewClickHandler(private val `$receiver`: Any, private val `$id`: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.`$id`) {
            0 -> (this.`$receiver` as ReelBookmarkAction).perform()
            1 -> {
                val activity = this.`$receiver` as ExoPlayerActivity
                activity.onBackPressed()
            }
            2 -> {
                val activity = this.`$receiver` as SubjectDetailedActivity
                // When the plan PDF is null or empty, nothing happens, not even tracking.
                if (activity.courseInfo.getCourse_plan_pdf() != null && !activity.courseInfo.getCourse_plan_pdf().isEmpty()) {
                    activity.pdfOpener.open(activity.courseInfo.getCourse_plan_pdf(), activity.courseInfo.getCourse_plan_title())
                    AnalyticsTracker.track(
                        MoEngageEvent.StudyPlanPdfOpen(
                            "course_detail",
                            activity.courseInfo.getCourse_plan_pdf(),
                            activity.courseInfo.getCourseId(),
                            AppController.getInstance().getPreferences().sharedPreferences.getInt("key_user_paid_status", -1),
                            UserHelper.getUserState()
                        )
                    )
                }
            }
            3 -> {
                val activity: Activity = this.`$receiver` as CourseVideoActivity
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
            }
            4 -> {
                val activity = this.`$receiver` as LessonResActivity
                val player: b0_2? = activity.player
                if (player != null) {
                    // skipping forward is ignored when it would pass the end of the media
                    if (player.getCurrentPosition() + 5000L > activity.player.getDuration()) {
                        return
                    }
                    val currentPlayer: b0_2 = activity.player
                    // Example: position 3_000 with duration 60_000 passes 8_000, the smaller of
                    // the duration and the position plus 5000, to c. Position 58_000 triggers the
                    // early return above instead.
                    currentPlayer.c(5, Math.min(currentPlayer.getDuration(), activity.player.getCurrentPosition() + 5000L))
                }
                // The skip counter grows by 5000 whenever the early return is not taken, including
                // when player is null and no seek happened.
                activity.playbackTracker.skippedForwardMs += 5000L
            }
            5 -> {
                val activity = this.`$receiver` as BookmarkActivity
                // The type is removed before refreshBookmarks runs, so that call sees the
                // shortened list.
                activity.bookmarkTypes.remove(BookmarkActivity.BookmarkType.JOB_ALERTS)
                activity.refreshBookmarks()
            }
            6 -> {
                val activity = this.`$receiver` as DetailTestAnalysisActivity
                if (activity.binding != null) {
                    // Without a binding the click does nothing. Without internet only a toast is
                    // shown, and the vote stays unchanged.
                    if (!AppUtils.isInternetAvailable()) {
                        ToastUtil.show(activity, activity.getString(R.string.no_internate_connection))
                    } else {
                        val topicData: TopicData = activity.topicData
                        topicData.isUserVoted = !topicData.isUserVoted
                        val votedTopic: TopicData = activity.topicData
                        // Example: like 10 with no prior vote becomes voted with 11; a second
                        // click unvotes and brings it back to 10.
                        votedTopic.like = if (votedTopic.isUserVoted) activity.topicData.like + 1 else activity.topicData.like - 1
                        activity.updateLikeView()
                        // Local state and the like view change before the background task below
                        // starts, and event bus listeners receive the updated topic under the
                        // lcs_updated tag.
                        AppController.getInstance().getEventBus().post(activity.topicData, "lcs_updated")
                        val likeUpdate = ReplyDispatcher(activity, 3)
                        // The subscription is stored in likeDisposable, replacing any earlier one
                        // held there.
                        activity.likeDisposable = AsyncTask2(likeUpdate).subscribeOn(SchedulerFactory.background).subscribe()
                    }
                }
            }
            else -> (this.`$receiver` as ShareRankFragment).shareRank()
        }
    }
}
