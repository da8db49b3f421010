package app.chat.listeners

import android.app.AlertDialog
import android.view.View
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import com.google.android.material.snackbar.Snackbar
import com.caldanix.android.models.course_data.Content
import app.chat.ui.AnalyticsConstants
import app.utils.AppUtils
import actions.CourseActions
import course.lesson.ContentAdapter

/** Click listener shared by several call sites; `kind` selects the action. */
class ActionClickListener(
    val kind: Int,
    val primary: Any,
    val secondary: Any,
) : View.OnClickListener {

    /**
     * Each kind casts primary and secondary to fixed types, so a mismatched pair throws
     * ClassCastException only when clicked.
     */
    override fun onClick(v: View) {
        when (kind) {
            0 -> { // Passes the reply id of the message to onItemClick.
                val adapter = primary as ChatMessageAdapter
                val data = secondary as ChatMessageResponse
                // A message with no attributes or no reply id sends DEFAULT_REPLY_MESSAGE_ID
                // instead.
                adapter.onItemClick(
                    data.attributes?.replyMessageId
                        ?: AnalyticsConstants.EMPTY_STRING,
                )
            }
            1 -> { // Snackbar action: runs the caller's listener, then dismisses the snackbar.
                val snackbar = primary as Snackbar
                val forward = secondary as View.OnClickListener
                // The caller's listener runs first, before the snackbar call below.
                forward.onClick(v)
                snackbar.dismiss()
            }
            2 -> { // Hides the keyboard and closes the dialog.
                val editText = primary as View
                val bottomSheet = secondary as AlertDialog
                AppUtils.hideKeyboard(v.context, editText)
                bottomSheet.dismiss()
            }
            else -> { // Save action for the bound content.
                val holder = primary as ContentAdapter.TextViewHolder
                val content = secondary as Content
                // The adapter's whole content list is passed along with the item being saved.
                holder.adapter.callback.handleContent(
                    content,
                    CourseActions.Action.SAVE,
                    holder.adapter.contentList,
                )
            }
        }
    }
}
