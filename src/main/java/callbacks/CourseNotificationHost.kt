package callbacks

import com.caldanix.android.models.UserVideoListSubModel

/** The screen a saved-list video row opens in: it plays the tapped video. */
interface CourseNotificationHost {
    fun onCourseNotificationPlayVideo(item: UserVideoListSubModel)
}
