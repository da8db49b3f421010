/*
 * Runs one of three click actions chosen by the type code, casting owner and data to the types
 * that branch expects. A mismatch fails with ClassCastException only when the click happens.
 */
package app.ui.adapter

import android.app.Dialog
import android.view.View
import com.cynerix.ivs.chat.repository.models.BookmarksData
import com.caldanix.android.activities.SubjectDetailedActivity
import app.adapters.NotesAdapter
import app.contentui.SingleUseValue
import app.dashboard.MyDashboardViewModel

class HandRaiseClickListener(ds : Int , adapter : Any , private val data : Any) : View.OnClickListener {
    private val type : Int = ds
    private val owner : Any = adapter

    override fun onClick(view: View) {
        when(type) {
            0 -> {
                // Type 0 forwards the bookmark to the adapter's onItemClick, which does nothing if
                // that is null.
                val cAdapter = owner as BookmarksAdapter
                val aData = data as BookmarksData
                cAdapter.onItemClick?.invoke(aData)
            }
        1 -> {
            val activity = owner as  SubjectDetailedActivity
            val alertDialog = data as Dialog
            // Type 1 releases the activity's player and clears the reference before closing the
            // dialog, so the player is released only once.
            activity.player?.let {
                it.release()
                activity.player = null
            }
            alertDialog.dismiss()
        }
            else -> {
                val viewHolder = owner as NotesAdapter.NoteViewHolder
                val viewModel = data as MyDashboardViewModel
                val cAdapter = viewHolder.adapter
                // The holder's current adapter position is read at click time and also stored on
                // the note.
                val aData = cAdapter.notes[viewHolder.adapterPosition]
                aData.setPosition(viewHolder.adapterPosition)
                // The note is posted to sharedNotes only when the adapter has a limit set.
                if (cAdapter.limit != null) {
                    viewModel.sharedNotes.setValue(SingleUseValue(aData))
                }
            }

        }
    }
}
