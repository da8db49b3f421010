/*
 * Turns a click into one of two actions picked by the type code. Type 0 expects a
 * ChatMessageResponse and a PinMessageAdapter, and opens the message's hangout attachment link
 * through the adapter. Any other type expects a NoteFragment and a View, and saves the fragment's
 * note for the content held in the app preferences. The casts run at click time, so a mismatched
 * pair throws ClassCastException only when the view is clicked.
 */
package app.chat.listeners

import android.text.TextUtils
import android.view.View
import android.widget.Toast
import app.analytics.AnalyticsTracker
import app.api2.ApiClient
import app.utils.AppUtils
import app.course.content.NoteFragment
import app.course.content.SaveMessageCallback
import com.cynerix.ivs.chat.repository.models.ChatMessageResponse
import com.caldanix.android.app.AppController
import com.caldanix.android.models.moEngage.MoEngageEvent

class ChatActionClickListener(private val type: Int, private val message: Any, private val listener: Any) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        when(type){
            0-> onDocumentClicked()
            else -> onNoteSave()
        }
    }

    /**
     * Checks run in order: no selected content shows a toast, an id of -1 returns silently, and a
     * blank note flags the input. Only then is the keyboard hidden, the loader shown, the event
     * tracked and the request enqueued.
     */
    private fun onNoteSave() {
        val fragment = message as NoteFragment
        val viewLocal = listener as View
        if (AppController.getInstance().getPreferences().content == null) {
            AppUtils.showToast(viewLocal.context, "please select a Video", Toast.LENGTH_LONG)
            return
        }
        if (AppController.getInstance().getPreferences().content.id == -1) {
            return
        }
        val videoId = AppController.getInstance().getPreferences().content.id
        val video_id = AppController.getInstance().getPreferences().content.videoId
        // Trimming drops every character up to a space, including tabs and newlines, so an input
        // of only spaces becomes empty.
        val noteBody = fragment.noteInput.getText()!!.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(noteBody)) {
            fragment.noteInput.error = "Note cannot be blank!"
            AppUtils.showToast(fragment.activity, "Note cannot be blank!", Toast.LENGTH_LONG)
            return
        }

        AppUtils.hideKeyboard(fragment.activity, viewLocal)

        fragment.loader.show()
        AnalyticsTracker.trackMoEngageEvent(
            MoEngageEvent.NoteSaved(
                "ic_notes",
                videoId,
                noteBody,
                fragment.courseId
            )
        )

        ApiClient.getApiService()
            .saveUserNote(
                AppController.getInstance().getPreferences().userId,
                AppController.getInstance().getPreferences().apiToken,
                video_id,
                fragment.courseId,
                videoId,
                noteBody
            ).enqueue(SaveMessageCallback(fragment, viewLocal))
    }

    private fun onDocumentClicked() {
        val data = (message as ChatMessageResponse)
        val adapter = listener as PinMessageAdapter
        val link = data.attributes?.hangOutAttachmentLink
        // A null attributes object or a null link leaves the click with no effect.
        if (link != null) {
            adapter.onOpenDocuments(
                link,
                data.content
            )
        }
    }
}
