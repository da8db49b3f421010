/*
 * Handles the result of loading one course's details for the dashboard, showing the loader on
 * subscribe. On success, a course that needs renewal or an EMI payment, or a paid course with no
 * validity days left, sends the user to PackageActivity and closes the dashboard. Any other course
 * has its fields copied onto the activity and is saved as the last opened course; then its data is
 * fetched and its tabs are built. On error the loader is hidden and a toast is shown, and only a
 * server error also closes the activity.
 */
package app.dashboard

import android.widget.Toast
import com.caldanix.android.R
import com.caldanix.android.activities.myLibrary.MyDashboardActivity
import com.caldanix.android.activities.ui.pack.PackageActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.mylibrary.domain.model.MyLibraryCourseModel
import app.utils.AppUtils
import app.mylibrary.actions.CourseActions
import io.reactivex.disposables.Disposable
import app.core.ApiResult
import io.reactivex.SingleObserver

class CourseDetailsCallback(
    private val activity: MyDashboardActivity,
    private val courseId: Int,
    private val languageId: Int,
    private val courseCat: String
) : SingleObserver<MyLibraryCourseModel> {
    override fun onSubscribe(disposable: Disposable) {
        activity.loadingView?.show()
    }

    override fun onSuccess(data: MyLibraryCourseModel) {
        try {
            if (data == null) {
                AppUtils.showToast(activity, "No User course details found", Toast.LENGTH_LONG)
                activity.finish()
            } else if (data.courseAction == CourseActions.CourseAction.RENEW || data.courseAction == CourseActions.CourseAction.PAY_EMI) {
                activity.startActivity(
                    PackageActivity.createIntent(activity, courseId, languageId, 2)
                )
                activity.finish()
            } else {
                // manage tabs
                activity.courseDayLeft = data.validityDaysLeft
                activity.isFreeCourse = data.freeCourse
                // Example: isFreeCourse 0 with courseDayLeft 0 opens the package screen, and the
                // return skips the rest of setup; a free course (1) passes whatever its days left.
                if (activity.isFreeCourse != 1 && activity.courseDayLeft <= 0) {
                    activity.startActivity(
                        PackageActivity.createIntent(activity, courseId, languageId, 2)
                    )
                    activity.finish()
                    return
                }
                activity.courseName = data.courseTitle
                activity.orderCourseType = data.orderCourseType
                activity.liveClassTab = data.liveClassTabControl
                activity.courseTypeId = data.courseTypeId?.toInt() ?: 0
                // lanugageId wins over languageId; when neither is positive the activity keeps its
                // current languageId. Example: lanugageId null and languageId 3 gives 3.
                if ((data.lanugageId ?: 0) > 0) {
                    activity.languageId = data.lanugageId ?: 0
                } else if ((data.languageId ?: 0) > 0) {
                    activity.languageId = data.languageId ?: 0
                }
                activity.courseCategory = data.courseCat
                val validityDate = data.validityDate
                // Marks the user as enrolled both on the activity and in the shared AppUtils
                // field.
                activity.userEnrolledFreeCourse = 1
                AppUtils.userEnrolled = 1

                val isAllAmisPaid = AppUtils.isAllEmisPaid(data.totalEmi, data.totalPaidEmi)

                // Remember the last opened course in preferences
                AppController.getInstance().getPreferences().editor.putInt(
                    "last_course_id",
                    courseId
                )
                    .commit()
                AppController.getInstance().getPreferences().editor.putString(
                    "last_course_name",
                    activity.courseName
                )
                    .commit()

                // Uses the constructor's languageId, not the value just chosen from the response.
                activity.fetchCourseData(courseId, languageId)
                activity.setupTabs(validityDate, courseCat, isAllAmisPaid)
                activity.loadingView?.hide()
            }
        } catch (e: Exception) {
            activity.loadingView?.hide()
            throw e
        }
    }

    override fun onError(ex: Throwable) {
        val activity = activity
        activity.loadingView?.hide()
        if (ex == null) return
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
