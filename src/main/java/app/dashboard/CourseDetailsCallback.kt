package app.dashboard

import android.widget.Toast
import com.caldanix.android.R
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.activities.ui.pack.PackageActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import app.utils.AppUtils
import courseaction.CourseActions
import disposable.Disposable
import app.core.ApiResult
import reactive.SingleObserver

/**
 * Loads course details, then either redirects to the purchase page or configures the dashboard
 * tabs.
 */
class CourseDetailsCallback(
    private val activity: MyDashboardActivity,
    private val courseId: Int,
    private val languageId: Int,
    private val courseCat: String
) : SingleObserver<MyLibraryCourseModel> {
    /**
     * Shown on subscribe. Every path hides it except those that finish the activity.
     */
    override fun onSubscribe(disposable: Disposable) {
        activity.getLoadingView()?.show()
    }

    override fun onSuccess(data: MyLibraryCourseModel?) {
        try {
            // A null result shows a toast and closes the screen.
            if (data == null) {
                AppUtils.showToast(activity, "No User course details found", Toast.LENGTH_LONG)
                activity.finish()
            } else if (data.courseAction == CourseActions.CourseAction.RENEW || data.courseAction == CourseActions.CourseAction.PAY_EMI) {
                activity.startActivity(
                    PackageActivity.createIntent(
                        context = activity,
                        courseId = courseId,
                        languageId = languageId,
                        origin = 2,
                    )
                )
                activity.finish()
            } else {
                // manage tabs
                activity.setCourseDaysLeft(data.validityDaysLeft)
                activity.setIsFreeCourse(data.freeCourse)
                // A paid course with 0 or fewer days left goes to the purchase page. Free courses
                // stay open regardless of days left.
                if (activity.getIsFreeCourse() != 1 && activity.getCourseDaysLeft() <= 0) {
                    activity.startActivity(
                        PackageActivity.buildPdpIntent(
                            context = activity,
                            courseId = courseId,
                            languageId = languageId,
                            origin = 2
                        )
                    )
                    activity.finish()
                    return
                }
                activity.setCourseName(data.courseTitle)
                activity.setOrderCourseType(data.orderCourseType)
                activity.setLiveClassTab(data.liveClassTabControl)
                activity.setCourseTypeId(data.courseTypeId?.toInt() ?: 0)
                // Prefers lanugageId, then languageId. Values of 0 or below are ignored and the
                // current language is kept.
                if (data.lanugageId != null && data.lanugageId.toInt() > 0) {
                    activity.setLanguageId(data.lanugageId)
                } else if (data.languageId != null && data.languageId.toInt() > 0) {
                    activity.setLanguageId(data.languageId)
                }
                activity.setCouseCategory(data.courseCat)
                val validityDate = data.validityDate
                // Reaching this point marks the user as enrolled.
                activity.setUserEnrolledFreeCourse(1)
                AppUtils.userEnrolled = 1

                val isAllAmisPaid = AppUtils.isAllEmisPaid(data.totalEmi, data.totalPaidEmi)

                // Remember the last opened course in preferences
                AppController.getInstance2().preferences.editor!!.putInt(
                    "last_course_id",
                    courseId
                )
                    .commit()
                // editor!! throws if the preferences editor is null. The name is read after
                // setCourseName above.
                AppController.getInstance2().preferences.editor!!.putString(
                    "last_course_name",
                    activity.getCourseName()
                )
                    .commit()

                // Uses the courseId and languageId passed to this callback, not the ids read from
                // data.
                activity.fetchCourseData(courseId, languageId)
                activity.setupTabs(validityDate, courseCat, isAllAmisPaid)
                activity.getLoadingView()?.hide()
            }
        } catch (e: Exception) {
            activity.getLoadingView()?.hide()
            throw e
        }
    }

    override fun onError(ex: Throwable?) {
        val activity = activity
        activity.getLoadingView()?.hide()
        // A null error only hides the loader and shows no message.
        if (ex == null) return
        // Server errors show the server's message and close the screen. Network and other errors
        // leave it open.
        if (ex is ApiResult.ServerError) {
            AppUtils.showToast(activity, ex.message, Toast.LENGTH_LONG)
            activity.finish()
        } else if (ex is ApiResult.NetworkError) {
            AppUtils.showToast(
                activity,
                activity.getString(R.string.no_internet_message),
                Toast.LENGTH_LONG
            )
        } else {
            AppUtils.showToast(
                activity,
                activity.getString(R.string.something_went_wrong),
                Toast.LENGTH_LONG
            )
        }
    }

}
