/*
 * Handles clicks for two kinds of row, picked by the type value. Type 0 posts the clicked note to
 * the dashboard view model's recent notes, and any other type plays a demo video inside the course
 * detail screen. For the video case the adapter's callback must hold the detail activity as its
 * first element and an optional subject name as its second. Holder and payload are cast without
 * checks, so a type paired with the wrong objects throws at click time.
 */
package app.adapters

import android.net.Uri
import android.view.View
import app.analytics.AnalyticsTracker
import app.utils.AppUtils
import app.contentui.SingleUseValue
import app.dashboard.MyDashboardViewModel
import adapters.DemoVideoAdapter
import com.caldanix.android.R
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.models.DemoVideoSubModel
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.myNotesList.MyNoteData
import logging.AppLogger

class DemoVideoClickListener(
    val type: Int,
    val holder: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val noteHolder = holder as NotesAdapter.NoteViewHolder
                val viewModel = payload as MyDashboardViewModel
                val noteModel = noteHolder.adapter.notes.get((noteHolder).adapterPosition) as MyNoteData
                noteModel.setPosition(noteHolder.adapterPosition)
                // The note is only logged and posted when the adapter has a non-null limit;
                // otherwise the click just stores the row position on the note.
                if (noteHolder.adapter.limit != null) {
                    AppLogger.log("for delete")
                    AppLogger.log(noteModel.lessonName)
                    AppLogger.log(noteModel.userNote)
                    AppLogger.log(noteModel.lessonId.toString())
                    AppLogger.log(noteModel.userNoteId.toString())
                    viewModel.recentNotes.setValue(SingleUseValue(noteModel))
                }
            }
            else -> {
                val demoVideoAdapter = holder as DemoVideoAdapter
                val video = payload as DemoVideoSubModel
                val callback = demoVideoAdapter.callback
                val activity = callback.first as SubjectDetailedActivity
                val sub_name = callback.second as String?
                activity.selectedDemoVideo = video
                val moEngageEvent = MoEngageEvent.DemoVideoClicked(
                    "course_detail",
                    activity.courseInfo.getCourseId(),
                    activity.courseInfo.getCourseSlug(),
                    activity.courseInfo.getCourseType(),
                    if (activity.courseInfo.getIsFreeCourse() == 1) "free" else "paid",
                    activity.isMember,
                    sub_name,
                    video.url,
                    video.thumb
                )
                AnalyticsTracker.trackMoEngageEvent(moEngageEvent)
                // Playback needs a non-empty S3 URL, and it starts from position 0 with that URL
                // kept as the activity's current one; otherwise the user only sees a toast.
                if (video.s3Url != null && !video.s3Url.isEmpty()) {
                    activity.currentVideoUrl = video.s3Url
                    activity.playVideo(Uri.parse(video.s3Url), 0L)
                } else {
                    AppUtils.showToast(activity, activity.getString(R.string.s3_url_not_available), 1)
                }
            }
        }
    }
}
