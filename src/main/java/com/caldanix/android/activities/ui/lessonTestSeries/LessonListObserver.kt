/*
 * Wires the lesson-list screen to its view model by observing four paged list states and one
 * lesson-click event, and drives the activity's views and paging fields from them. The four list
 * states follow the same path: a non-empty success shows the content, stores totalPage, sets the
 * scroll threshold, appends rows and updates isLastPage and isLoading. They differ in side steps:
 * only the primary state pushes a root entry, the primary and secondary states set the title, and
 * the tertiary state manages an in-list loading row. The click event either opens a nested level
 * or routes a test by its status string.
 */
package com.caldanix.android.activities.ui.lessonTestSeries

import android.app.AlertDialog
import android.app.Dialog
import android.view.LayoutInflater
import android.view.View
import app.adapters.EndlessScrollListener
import app.analytics.AnalyticsTracker
import app.content.util.ToastUtil
import app.utils.AppUtils
import app.contentui.EventObserver
import app.contentui.FeatureFlags
import app.download4.TestSeriesDownloadManager
import app.download4.DownloadStatus
import app.core.Resource
import com.caldanix.android.R
import com.caldanix.android.flutter.QuizFlutterActivity
import com.caldanix.android.models.lessonListTSeries.LessonListModel
import com.caldanix.android.models.moEngage.MoEngageEvent

/**
 * Holds no state of its own: it reads and writes fields on the activity and its view model.
 */
class LessonListObserver(private val activity: LessonListTSeriesActivity) {
    /**
     * Call once, after the activity's viewModel and adapter exist; each success branch uses
     * adapter!!, which throws if the adapter is still null.
     */
    fun observe() {
        // Primary list load: the only state that also pushes a root entry onto the view model's
        // lesson list.
        activity.viewModel.primaryLessonState.observe(activity) { state ->
            when (state.status) {
                Resource.Status.LOADING -> activity.showDownloadState(true)
                Resource.Status.SUCCESS -> {
                    activity.showDownloadState(false)
                    // Null data falls to the run block below, which shows state.message.
                    state.data?.let { response ->
                        response.lessonListModel?.let { lessons ->
                            if (lessons.isNotEmpty()) {
                                LessonListTSeriesActivity.showContent(activity)
                                LessonListTSeriesActivity.showContent(activity)
                                activity.totalPage = response.totalPage
                                // Assigned through the class name, so this one value is shared by
                                // every EndlessScrollListener; with pageSize 20 the threshold
                                // becomes 20.
                                EndlessScrollListener.visibleThreshold = response.pageSize
                                activity.adapter!!.addLessons(lessons)
                                // Only ever set to true here; on page 3 of 3 (3 >= 3) no further
                                // page counts as pending.
                                if (activity.pageNumber >= activity.totalPage) activity.isLastPage = true
                                // Here isLoadingMore is cleared only on a non-empty success. Empty,
                                // null or error results leave it as it was.
                                activity.isLoading = false
                                activity.supportActionBar?.title = activity.viewModel.lastTitle
                                // The entry uses id 0, reference "first_call" and the current
                                // lastTitle, and is pushed on every non-empty primary success.
                                activity.viewModel.pushLessonList(
                                    LessonListModel(
                                        0,
                                        "first_call",
                                        activity.viewModel.lastTitle,
                                        0,
                                        null,
                                        0,
                                        0.0,
                                        null,
                                        0,
                                        0
                                    )
                                )
                            } else {
                                // An empty list and a null list (below) show the same empty
                                // message, while a null response shows the state's own message.
                                LessonListTSeriesActivity.showError(
                                    activity,
                                    activity.resources.getString(R.string.list_empty_msg)
                                )
                            }
                        } ?: run {
                            LessonListTSeriesActivity.showError(activity, activity.resources.getString(R.string.list_empty_msg))
                        }
                    } ?: run {
                        LessonListTSeriesActivity.showError(activity, state.message)
                    }
                }
                Resource.Status.ERROR, Resource.Status.INTERNET -> {
                    activity.showDownloadState(false)
                    LessonListTSeriesActivity.showError(activity, state.message)
                }
            }
        }
        // Same handling as the primary state, without the root push.
        activity.viewModel.secondaryLessonState.observe(activity) { state ->
            when (state.status) {
                Resource.Status.LOADING -> activity.showDownloadState(true)
                Resource.Status.SUCCESS -> {
                    activity.showDownloadState(false)
                    state.data?.let { response ->
                        response.lessonListModel?.let { lessons ->
                            if (lessons.isNotEmpty()) {
                                LessonListTSeriesActivity.showContent(activity)
                                LessonListTSeriesActivity.showContent(activity)
                                activity.totalPage = response.totalPage
                                EndlessScrollListener.visibleThreshold = response.pageSize
                                activity.adapter!!.addLessons(lessons)
                                if (activity.pageNumber >= activity.totalPage) activity.isLastPage = true
                                activity.isLoading = false
                                activity.supportActionBar?.title = activity.viewModel.lastTitle
                            } else {
                                LessonListTSeriesActivity.showError(
                                    activity,
                                    activity.resources.getString(R.string.list_empty_msg)
                                )
                            }
                        } ?: run {
                            LessonListTSeriesActivity.showError(activity, activity.resources.getString(R.string.list_empty_msg))
                        }
                    } ?: run {
                        LessonListTSeriesActivity.showError(activity, state.message)
                    }
                }
                Resource.Status.ERROR, Resource.Status.INTERNET -> {
                    activity.showDownloadState(false)
                    LessonListTSeriesActivity.showError(activity, state.message)
                }
            }
        }

        // Same as the secondary state but leaves the action-bar title unchanged.
        activity.viewModel.fetchLessonState.observe(activity) { state ->
            when (state.status) {
                Resource.Status.LOADING -> activity.showDownloadState(true)
                Resource.Status.SUCCESS -> {
                    activity.showDownloadState(false)
                    state.data?.let { response ->
                        response.lessonListModel?.let { lessons ->
                            if (lessons.isNotEmpty()) {
                                LessonListTSeriesActivity.showContent(activity)
                                LessonListTSeriesActivity.showContent(activity)
                                activity.totalPage = response.totalPage
                                EndlessScrollListener.visibleThreshold = response.pageSize
                                activity.adapter!!.addLessons(lessons)
                                if (activity.pageNumber >= activity.totalPage) activity.isLastPage = true
                                activity.isLoading = false
                            } else {
                                LessonListTSeriesActivity.showError(
                                    activity,
                                    activity.resources.getString(R.string.list_empty_msg)
                                )
                            }
                        } ?: run {
                            LessonListTSeriesActivity.showError(activity, activity.resources.getString(R.string.list_empty_msg))
                        }
                    } ?: run {
                        LessonListTSeriesActivity.showError(activity, state.message)
                    }
                }

                Resource.Status.ERROR, Resource.Status.INTERNET -> {
                    activity.showDownloadState(false)
                    LessonListTSeriesActivity.showError(activity, state.message)
                }
            }
        }
        // Page loads that show progress as a row inside the list: LOADING leaves the screen as it
        // is.
        activity.viewModel.tertiaryLessonState.observe(activity) { state ->
            when (state.status) {
                Resource.Status.LOADING -> {}
                Resource.Status.SUCCESS -> {
                    state.data?.let { response ->
                        response.lessonListModel?.let { lessons ->
                            if (lessons.isNotEmpty()) {
                                LessonListTSeriesActivity.showContent(activity)
                                // The loading row is removed before the new rows are appended, so
                                // it does not stay above them.
                                activity.adapter!!.removeLoadingItem()
                                activity.totalPage = response.totalPage
                                EndlessScrollListener.visibleThreshold = response.pageSize
                                activity.adapter!!.addLessons(lessons)
                                if (activity.pageNumber >= activity.totalPage) activity.isLastPage = true
                                activity.isLoading = false
                            } else {
                                LessonListTSeriesActivity.showError(
                                    activity,
                                    activity.resources.getString(R.string.list_empty_msg)
                                )
                            }
                        } ?: run {
                            LessonListTSeriesActivity.showError(activity, activity.resources.getString(R.string.list_empty_msg))
                        }
                    } ?: run {
                        LessonListTSeriesActivity.showError(activity, state.message)
                    }
                }

                // A failed page is reported by toast instead of showError, and isLoading is
                // cleared after the loading row is removed.
                Resource.Status.ERROR, Resource.Status.INTERNET -> {
                    activity.adapter!!.removeLoadingItem()
                    activity.isLoading = false
                    AppUtils.showToast(activity, state.message, 1)
                }
            }
        }

        // objectType 1 opens a nested level inside the list; every other value is handled as a
        // test.
        activity.viewModel.lessonListState.observe(activity, EventObserver { lesson ->
            if (lesson.objectType == 1) {
                // The title is set from the tapped lesson before the level is pushed, so the entry
                // and the title match.
                activity.supportActionBar?.title = lesson.title
                activity.viewModel.pushLessonList(
                    LessonListModel(
                        lesson.id,
                        lesson.reference,
                        lesson.title,
                        lesson.objectType,
                        null,
                        0,
                        0.0,
                        null,
                        0,
                        0
                    )
                )
                // Recorded before the load is started, using the same reference that the load is
                // given.
                activity.viewModel.lastParentId = lesson.reference
                LessonListTSeriesActivity.showContent(activity)
                // The package's rows replace the level's, from page 1, as going back reloads a level.
                activity.resetPaging()
                // Runs after resetPaging, so the page number it passes is the reset one and not
                // the previous level's.
                activity.viewModel.loadLesson(
                    activity.viewModel.courseId,
                    activity.viewModel.languageId,
                    activity.pageNumber,
                    lesson.reference
                )
                // priceType 1 drives both "no"/"free" here and isPlanActive when the quiz is
                // launched.
                AnalyticsTracker.trackMoEngageEvent(
                    MoEngageEvent.TestConsumption(
                        action = lesson.testStatus?.lowercase(),
                        courseName = activity.viewModel.lastTitle,
                        isPaid = if (activity.isFreeCourse == 1) "no" else "yes",
                        testName = lesson.title,
                        testId = lesson.id,
                        courseId = activity.viewModel.courseId,
                        quizStatus = activity.viewModel.lastTitle,
                        sourceScreen = lesson.testStatus?.lowercase(),
                        quizType = if (activity.isFreeCourse == 1) "free" else "paid"
                    )
                )
            } else {
                // Stored first, because the download-status lookup below reads
                // activity.quizData.id.
                activity.quizData = lesson

                val testStatus = lesson.testStatus
                if (testStatus != null) {
                   // Plain substring checks in this order: a status containing "PAID" shows the
                   // purchase dialog even if it also contains another token.
                   if (testStatus.contains("PAID")) {
                        val builder: AlertDialog.Builder = AlertDialog.Builder(activity)
                        val view: View = LayoutInflater.from(activity).inflate(R.layout.custom_dialog_purchase_test, null, false)
                        builder.setView(view)
                        val dialog: Dialog = builder.create()
                        dialog.show()
                        // The close icon inside the inflated layout is the dialog's own dismiss
                        // control.
                        view.findViewById<View>(R.id.img_close_purchase)
                            .setOnClickListener { dialog.dismiss() }
                   } else if (testStatus.contains("COMING_SOON")) {
                       ToastUtil.show(activity, activity.getString(R.string.comming_soon_msg))
                   } else if (FeatureFlags.isShowNewQuizEnabled()) {
                       // True when the status contains "COMPLETED", so both "COMPLETED" and
                       // "TEST_COMPLETED" give true.
                       val lessonCompleted = testStatus.contains("COMPLETED")
                       // Likewise true when the status contains "INCOMPLETE".
                       val lessonIncomplete = testStatus.contains("INCOMPLETE")
                       activity.binding.loadingDialog
                       // Stays null while the remaining days are unknown (-1)
                       val recencyFlag = activity.courseDayLeft.takeIf { it != -1 }?.let { days ->
                           days < 15
                       }

                       // For "INCOMPLETE" this launches with isResultMode false and isResumeQuiz
                       // true, while a completed status launches in result mode.
                       QuizFlutterActivity.QuizLauncher.launchQuizWithDefaults(
                           isResultMode = lessonCompleted,
                           isResumeQuiz = lessonIncomplete,
                           courseId = activity.viewModel.courseId,
                           mappingId = lesson.id,
                           quizTitle = lesson.title,
                           topicPosition = lesson.position,
                           sourceScreen = "lesson_list",
                           context = activity,
                           courseCategory = activity.courseCat,
                            courseType = activity.courseCat,
                           courseTitle = activity.viewModel.lastTitle,
                           isExpiringSoon = recencyFlag,
                           isFree = activity.isFreeCourse == 1
                       )
                   } else {
                       // Without the new-quiz flag, completion is still passed on, but resume is
                       // not.
                       val lessonCompleted = testStatus.contains("COMPLETED")
                       // Opens the downloaded copy when the quiz is available offline
                       when (TestSeriesDownloadManager.getInstance().getStatus(activity.quizData.id.toString())) {
                           // Only DOWNLOADED takes the offline path; every other status, including
                           // one still in progress, opens the quiz normally.
                           DownloadStatus.DOWNLOADED -> activity.getDownloadStatus(lessonCompleted)
                           else -> activity.openQuiz(lessonCompleted)
                       }
                   }

                   // Runs after any of the branches above, so a coming-soon tap is tracked as well
                   // as toasted.
                   lesson.testStatus?.let { status ->
                       when {
                           // The first match wins, and "INCOMPLETE" does not contain "COMPLETED",
                           // so each status maps to one event; a status matching none of the four,
                           // such as plain "PAID", sends no event.
                           status.contains("COMING_SOON") -> activity.trackTestEvent(lesson, "coming_soon")
                           status.contains("COMPLETED") -> activity.trackTestEvent(lesson, "result")
                           status.contains("INCOMPLETE") -> activity.trackTestEvent(lesson, "resume")
                           status.contains("START_NOW") || status.contains("FREE") -> activity.trackTestEvent(lesson, "start_now")
                       }
                   }
                }
            }
        })
    }
    
}
