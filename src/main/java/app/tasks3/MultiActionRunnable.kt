/*
 * Runnable that picks one action by kind and casts the payload to the type that action needs, so a
 * mismatched payload throws ClassCastException only when run. Kinds 0 to 5 each expect a specific
 * payload type, and any other kind treats the payload as a CallbackHolder.
 */
package app.tasks3

import app.utils.AppUtils
import app.course.adapter.ContentAdapter
import app.db.sqlite.SupportDatabaseStub
import app.ui4.SelectionDialog
import callbacks.CallbackHolder
import io.flutter.plugins.camera.Camera
import player.youtube.NetworkMonitor

class MultiActionRunnable(private val payload: Any, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> (payload as () -> Unit)()
            1 -> {
                payload as SupportDatabaseStub
                emptyList<Any>()
                // Always fails with a NullPointerException
                throw NullPointerException()
            }
            2 -> {
                val dialog = payload as SelectionDialog
                // The popup state is read once, so the notification and the stored flag always
                // agree, even if the popup changes meanwhile.
                val popupShowing = dialog.autoCompleteView.isPopupShowing
                dialog.onPopupStateChanged(popupShowing)
                dialog.popupWasShowing = popupShowing
            }
            3 -> {
                val monitor = payload as NetworkMonitor
                // Each registered listener is notified in list order; an exception from one stops
                // the rest.
                monitor.listeners.forEach { it.onNetworkLost() }
            }
            4 -> {
                val adapter: ContentAdapter.SubfolderHolder = payload as ContentAdapter.SubfolderHolder
                adapter.binding.imageView.bind(AppUtils.forIndex(0))
            }
            5 -> (payload as Camera).mediaRecorder.start()
            else -> {
                val callbackHolder: CallbackHolder = payload as CallbackHolder
                // An exception thrown by onSuccess goes to the same holder's onError, while
                // anything onError throws propagates out of run.
                try {
                    callbackHolder.onSuccess(null)
                } catch (e2: Exception) {
                    callbackHolder.onError(e2)
                }
            }
        }
    }
}
