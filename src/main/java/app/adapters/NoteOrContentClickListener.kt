/*
 * Dispatches a row click by type. Type 0 stores the clicked note's adapter position on it and
 * posts it to the dashboard view model's saved notes when the adapter has a limit. Any other type
 * opens a test-series content item through the content adapter's host. Unlike the other click
 * listeners in this package, the holder comes first and the type last in the constructor.
 */
package app.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import actions.CourseActions
import app.contentui.SingleUseValue
import app.course.adapter.ContentAdapter
import app.dashboard.MyDashboardViewModel
import com.caldanix.android.models.course_data.Content
import com.caldanix.android.models.myNotesList.MyNoteData
import events.AppEventBus
import java.util.ArrayList

class NoteOrContentClickListener(
    val holder: RecyclerView.ViewHolder,
    val payload: Any,
    val type: Int
) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                val noteHolder = holder as MyNotesAdapter.NoteViewHolder
                val viewModel = payload as MyDashboardViewModel
                val noteModel = noteHolder.adapter.notes.get((noteHolder).adapterPosition)
                (noteModel as MyNoteData).setPosition(noteHolder.adapterPosition)
                if (noteHolder.adapter.limit != null) {
                    viewModel.savedNotes.setValue(SingleUseValue(noteModel))
                }
            }
            else -> {
                val contentHolder = holder as ContentAdapter.TestSeriesHolder
                val content = payload as Content
                with(contentHolder.adapter) {
                    host.onContentAction(
                        content,
                        CourseActions.Action.OPEN,
                        ArrayList<Any>(content.content)
                    )
                }
                // The holder is registered on the event bus after the action is sent, and the
                // isRegistered check keeps repeated clicks from registering it twice.
                with(AppEventBus.getDefault()) { if (!isRegistered(contentHolder)) register(contentHolder) }
            }
        }
    }
}
