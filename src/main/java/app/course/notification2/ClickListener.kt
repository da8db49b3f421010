/*
 * Routes a tap to one of two callbacks, with the target objects kept in untyped fields. The first
 * constructor sets kind 0 and stores a course notification with its fragment, and the second sets
 * kind 1 and stores a continue-video adapter with its item. So payload and owner hold different
 * types depending on which constructor ran. onClick casts them by kind.
 */
package app.course.notification2

import android.view.View
import callbacks.CourseNotificationListener
import com.caldanix.android.models.courseNotifications.results.CourseNotificationData
import com.caldanix.android.mylibrary.domain.model.ContinueVideo
import app.feed2.CourseUpdateFragment
import app.mylibrary.ui2.ContinueVideoAdapter

// kind 0: test item of a course notification, kind 1: continue-video item
class ClickListener : View.OnClickListener {
    val payload: Any
    val kind: Int
    val position: Int
    val owner: Any

    constructor(courseNotificationData: CourseNotificationData, position: Int, fragment: CourseUpdateFragment) {
        kind = 0
        payload = courseNotificationData
        this.position = position
        owner = fragment
    }
    constructor(continueVideoAdapter: ContinueVideoAdapter, continueVideo: ContinueVideo, position: Int) {
        kind = 1
        payload = continueVideoAdapter
        owner = continueVideo
        this.position = position
    }

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val courseNotificationData = payload as CourseNotificationData
                val courseNotificationListener = owner as CourseNotificationListener?
                courseNotificationData.position = position
                // The row position is copied into the notification first, so the listener gets
                // back the index it came from.
                courseNotificationListener?.onTestClicked(courseNotificationData)
            }
            else -> {
                val continueVideoAdapter = payload as ContinueVideoAdapter
                val continueVideo = owner as ContinueVideo
                // Nothing happens when the adapter's onItemClick is null.
                continueVideoAdapter.onItemClick?.invoke(continueVideo, position)
            }
        }
    }
}
