/*
 * Handles a click on one of three kinds of list row. The type value given at construction picks
 * the kind, and holder and payload are cast to the types that kind needs. Type 0 posts the clicked
 * note to the dashboard view model's archived notes. Type 1 hands a content item to the content
 * adapter's course host. Any other type records an analytics event and opens the detail screen for
 * a bundled course. A type paired with the wrong holder or payload fails its cast with a
 * ClassCastException at click time.
 */
package app.adapters

import android.content.Intent
import android.util.Log
import android.view.View
import app.course.actions.CourseActions
import adapters.BundleCourseAdapter
import app.analytics.AnalyticsTracker
import app.contentui.SingleUseValue
import app.course.adapter.ContentAdapter
import app.dashboard.MyDashboardViewModel
import com.caldanix.android.activities.SubjectDetailedActivity
import com.caldanix.android.models.BundleCourseModel
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.models.moEngage.MoEngageEvent
import com.caldanix.android.models.myNotesList.MyNoteData

class BundleCourseClickListener(
    val type: Int,
    val holder: Any,
    val payload: Any
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val noteHolder = holder as NotesAdapter.NoteViewHolder
                val viewModel = payload as MyDashboardViewModel
                // The note is looked up by the holder's current adapter position, and that same
                // position is stored on the note so whoever observes the archived notes knows
                // which row it came from.
                val noteModel = noteHolder.adapter.notes.get((noteHolder).adapterPosition)
                (noteModel as MyNoteData).setPosition(noteHolder.adapterPosition)
                // Nothing is posted unless the notes adapter has a limit set; with a null limit a
                // click only updates the note's position.
                if (noteHolder.adapter.limit != null) {
                    viewModel.archivedNotes.setValue(SingleUseValue(noteModel))
                }
            }

            1 -> {
                val contentHolder = holder as ContentAdapter.TextHolder
                val content = payload as Content
                Log.e("Clicked", "Pdf")

                with(contentHolder.adapter) {
                    // The host's first content action (the PDF) is sent with no extra list.
                    courseHost.onContentClick(content, CourseActions.ContentAction.NULL, null)
                }
            }

            else -> {
                val courseFeatureAdapter = holder as BundleCourseAdapter
                val courseItem = payload as BundleCourseModel
                val moEngageEvent = MoEngageEvent.BundleCourseClicked(
                    "bundle",
                    courseFeatureAdapter.courseInfo.getCourseId(),
                    courseFeatureAdapter.courseInfo.getCourseSlug(),
                    courseFeatureAdapter.courseInfo.getCourseType(),
                    if (courseFeatureAdapter.courseInfo
                            .getIsFreeCourse() == 1
                    ) "free" else "paid",
                    courseFeatureAdapter.enabled,
                    courseItem.getBundleCourseId(),
                    courseItem.getBundleCourseName(),
                    courseItem.getBundleCourseValidity()
                )
                AnalyticsTracker.trackMoEngageEvent(moEngageEvent)
                val intent = Intent(
                    courseFeatureAdapter.activity,
                    SubjectDetailedActivity::class.java
                )
                // The detail screen receives the bundled course's own id, not the id of the course
                // whose adapter hosts the row, and the adapter title goes along as the source
                // screen.
                intent.putExtra("course_id", courseItem.getBundleCourseId())
                intent.putExtra("source_screen", courseFeatureAdapter.title)
                courseFeatureAdapter.activity.startActivity(intent)
            }
        }
    }
}
