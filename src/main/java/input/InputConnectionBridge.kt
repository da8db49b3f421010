/*
 * Adapts an InputSession to ImagePickListener. Key events go to the session's current connection.
 * State flags are written to the session's download state under its lock. IME actions and
 * edit-command lists are forwarded to session handlers, and listeners can be removed from the
 * session's reference list.
 */
package input

import android.view.KeyEvent
import android.view.inputmethod.BaseInputConnection

class InputConnectionBridge(private val session: InputSession) : ImagePickListener {

    override fun sendKeyEvent(keyEvent: KeyEvent) {
        // The cast throws ClassCastException if the current connection is not a
        // BaseInputConnection.
        val connection = session.connection.value as BaseInputConnection
        connection.sendKeyEvent(keyEvent)
    }

    override fun updateState(
        hideKeyboard: Boolean,
        soft: Boolean,
        update: Boolean,
        multiLine: Boolean,
        readOnly: Boolean,
        hasImage: Boolean
    ) {
        val stylus = session.downloadSession
        // All flags change in one locked block, so code that holds the same lock never sees only
        // some of them updated.
        synchronized(stylus.lock) {
            stylus.multiLine = update
            stylus.readOnly = readOnly
            stylus.autoCorrect = hasImage
            stylus.passwordMode = multiLine

            if (hideKeyboard) {
                // A hide request marks a restart as pending and flushes any queued job right away,
                // before composing is set.
                stylus.restartPending = true
                if (stylus.pendingJob != null) {
                    stylus.flushPending()
                }
            }
            stylus.composing = soft
        }
    }

    override fun dispatchImeAction(i: Int) = session.onImeAction(RenleRelFragment(i))

    override fun removeListener(listener: ContentTab) {
        // Compares each reference's target with the listener and removes only the first match; the
        // loop stops right after the removal, before the shifted indices are used again.
        for (i in session.listeners.indices) {
            val ref = session.listeners[i]
            if (ref.get() == listener) {
                session.listeners.removeAt(i)
                break
            }
        }
    }

    override fun dispatchList(list: List<EditCommand>) =
        session.onEditCommands(list)

}
