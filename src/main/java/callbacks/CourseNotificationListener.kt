package callbacks

import com.caldanix.android.models.courseNotifications.results.CourseNotificationData

/** Receives a tap on a test row of the course updates list. */
interface CourseNotificationListener {
    fun onTestClicked(data: CourseNotificationData)
}
