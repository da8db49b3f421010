/*
 * Routes one click to one of several screens or widgets, chosen by the integer action fixed at
 * construction. The target must be of the type that the action's branch casts it to. Action 0 logs
 * a tap through EventLogger and forwards the click to a listener under CrashShieldHandler guards.
 * Action 1 opens the lesson list for a course and tracks an analytics event. Actions 2 to 5
 * trigger back navigation, rewind playback by five seconds, drop the quiz filter from bookmarks
 * and reload them, or dismiss a dialog. Every other action value submits the share-rank post, and
 * no state is kept beyond the two constructor values.
 */
package app.util3

import app.analytics.AnalyticsTracker
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import com.facebook.FacebookButtonBase
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.activities.ui.lessonTestSeries.LessonListTSeriesActivity
import com.caldanix.android.activities.videoModule.CourseVideoActivity
import com.caldanix.android.activities.videoModule.lessonResources.LessonResActivity
import com.caldanix.android.bookmark.BookmarkActivity
import com.caldanix.android.models.moEngage.MoEngageEvent
import app.utils.AppUtils
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import app.flush.EventLogger
import logging.AppLogger
import app.testanalysis.ShareRankFragment

/**
 * The target is stored untyped and cast in each branch, so a mismatch with the action shows up as
 * a ClassCastException only when the view is clicked, not at construction.
 */
class ClickRouter(val target: Any, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val button = target as FacebookButtonBase
                val javaClass = FacebookButtonBase::class.java
                // Skipped entirely while CrashShieldHandler reports this class as crashing; any throwable
                // below goes to CrashShieldHandler instead of propagating.
                if (!CrashShieldHandler.isObjectCrashing(javaClass)) {
                    try {
                        val context = button.context
                        // Log the tap, then hand the click to the first listener that is set
                        if (!CrashShieldHandler.isObjectCrashing(button)) {
                            try {
                                val logger = EventLogger(context, null)
                                // The event is logged only when SettingsChecker.isEnabled()
                                // returns true. Failures here go to CrashShieldHandler with the
                                // button, so the listener dispatch below still runs.
                                val event = button.b
                                if (SettingsChecker.isEnabled()) {
                                    logger.logEvent(event, null)
                                }
                            } catch (th: Throwable) {
                                CrashShieldHandler.handleThrowable(th, button)
                            }
                        }
                        // At most one listener receives the click: d_4 takes precedence, and c is
                        // checked only when d_4 is null. With both null, the click goes nowhere.
                        val listener1 = button.d_4
                        if (listener1 != null) {
                            listener1.onClick(view)
                        } else {
                            val listener2 = button.c
                            if (listener2 != null) {
                                listener2.onClick(view)
                            }
                        }
                    } catch (th: Throwable) {
                        CrashShieldHandler.handleThrowable(th, javaClass)
                    }
                }
            }
            1 -> {
                val subjectDetailedActivity = target as SubjectDetailedActivity
                AppLogger.logger.log("lesson View CLicked")
                // Navigation, analytics and refreshState all run only when AppUtils reports a
                // network.
                if (!AppUtils.isNetworkAvailable(subjectDetailedActivity.applicationContext)) {
                    AppUtils.showNoNetwork(subjectDetailedActivity.applicationContext)
                } else {
                    // Both branches build the same intent and differ only in course_day_left. It
                    // is -1 when userCourseDetails is null, and otherwise validity_left_days from
                    // those details.
                    val userCourseDetails = subjectDetailedActivity.userCourseDetails
                    if (userCourseDetails == null) {
                        val applicationContext = subjectDetailedActivity.applicationContext
                        val courseId = subjectDetailedActivity.courseInfo.courseId
                        val title = subjectDetailedActivity.courseInfo.title
                        val languageId = subjectDetailedActivity.selectedLanguageId
                        val isFreeCourse = subjectDetailedActivity.courseInfo.isFreeCourse
                        val courseType = subjectDetailedActivity.courseInfo.courseType
                        val intent = Intent(applicationContext, LessonListTSeriesActivity::class.java)
                        intent.putExtra("course_id", courseId)
                        intent.putExtra("course_name", title)
                        intent.putExtra("language_id", languageId)
                        intent.putExtra("source_screen", "pdp")
                        intent.putExtra("is_free_course", isFreeCourse)
                        intent.putExtra("course_cat", courseType)
                        intent.putExtra("course_day_left", -1)
                        subjectDetailedActivity.startActivity(intent)
                    } else {
                        val applicationContext = subjectDetailedActivity.applicationContext
                        val courseId = subjectDetailedActivity.courseInfo.courseId
                        val title = subjectDetailedActivity.courseInfo.title
                        val languageId = subjectDetailedActivity.selectedLanguageId
                        val isFreeCourse = subjectDetailedActivity.courseInfo.isFreeCourse
                        val courseType = subjectDetailedActivity.courseInfo.courseType
                        val validityLeftDays = userCourseDetails.validity_left_days
                        val intent = Intent(applicationContext, LessonListTSeriesActivity::class.java)
                        intent.putExtra("course_id", courseId)
                        intent.putExtra("course_name", title)
                        intent.putExtra("language_id", languageId)
                        intent.putExtra("source_screen", "pdp")
                        intent.putExtra("is_free_course", isFreeCourse)
                        intent.putExtra("course_cat", courseType)
                        intent.putExtra("course_day_left", validityLeftDays)
                        subjectDetailedActivity.startActivity(intent)
                    }
                    // This is sent after startActivity. The free or paid label comes from
                    // isFreeCourse, so 1 gives "free" and 0 or any other value gives "paid".
                    AnalyticsTracker.trackMoEngageEvent(MoEngageEvent.CourseContentViewClicked("course_detail", subjectDetailedActivity.courseInfo.courseId, subjectDetailedActivity.courseInfo.courseSlug, subjectDetailedActivity.courseInfo.courseType, if (subjectDetailedActivity.courseInfo.isFreeCourse == 1) "free" else "paid", subjectDetailedActivity.isMember))
                    // refreshState runs last, after the intent is launched and the event is
                    // tracked.
                    subjectDetailedActivity.refreshState()
                }
            }
            2 -> {
                (target as CourseVideoActivity).onBackPressed()
            }
            3 -> {
                val lessonResActivity = target as LessonResActivity
                val player = lessonResActivity.player
                if (player != null) {
                    // The rewind happens fully or not at all. At 12000 ms it seeks to 7000, but at
                    // 3000 ms the difference is negative, so the handler returns before seeking or
                    // changing watchTime.
                    val rewindMs = 5000
                    val tempPosition = player.currentPosition - rewindMs
                    if (tempPosition < 0) return
                    player.seekTo(Math.max(0L, player.currentPosition - rewindMs))
                }
                // This is reached when the player is null or after the seek. In both cases
                // watchTime drops by 5000, so with a null player the counter still goes down even
                // though nothing seeks.
                val watchTimeViewModel = lessonResActivity.watchTimeViewModel
                watchTimeViewModel.watchTime -= 5000L
            }
            4 -> {
                val bookmarkActivity = target as BookmarkActivity
                // The quiz category is removed before requestBookmarks so that the reload sees the
                // narrowed selection.
                bookmarkActivity.selectedCategories.remove(BookmarkActivity.BookmarkCategory.QUIZ)
                bookmarkActivity.requestBookmarks()
            }
            5 -> {
                (target as AlertDialog).dismiss()
            }
            else -> {
                // This is the catch-all: any action outside 0 to 5, negatives included, lands here
                // and needs a ShareRankFragment target.
                val shareRankFragment = target as ShareRankFragment
                shareRankFragment.submitPost()
            }
        }
    }
}
