/*
 * Runs one of several unrelated actions on a stored target when run() is called, picking the
 * action by the integer kind fixed at construction. Each branch casts target to the type that
 * branch needs, so pairing a kind with the wrong target type throws ClassCastException only when
 * run() executes. Any kind outside 0 to 6 falls through to releasing a video frame buffer.
 */
package app.dispatch

import android.app.Activity
import android.util.Pair
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.webkit.WebView
import app.db.sqlite.SupportDatabaseStub
import callbacks.ChannelReply
import channel.MessageChannel
import com.caldanix.android.app.AppController
import com.caldanix.android.payment.PaymentUtilityClass
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import io.flutter.plugins.camera.Messages
import org.webrtc.VideoFrame

class DeferredAction(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                // Requests the soft keyboard for this view with no flags; the view is expected to
                // be able to take input focus for the keyboard to appear.
                val view = target as View
                (view.context.getSystemService("input_method") as InputMethodManager).showSoftInput(view, 0)
            }
            1 -> {
                val stub = target as SupportDatabaseStub
                emptyList<Any?>()
                throw NullPointerException()
            }
            2 -> {
                val view = target as WebView
                // Evaluates script in the page that reads the inner HTML of the first html
                // element, wraps it in head tags and passes it to processHTML on the object the
                // page sees as HTMLOUT.
                view.loadUrl("javascript:window.HTMLOUT.processHTML('<head>'+document.getElementsByTagName('html')[0].innerHTML+'</head>');")
            }
            3 -> {
                val activity: Activity? = (target as PaymentUtilityClass).activity
                // With no activity attached there is nothing to dismiss, so the branch does
                // nothing.
                if (activity != null) {
                    try {
                        AppController.getInstance().getActivityHelper(activity).dismiss()
                    } catch (e: Exception) {
                        // Failures while dismissing are only printed, so run() still returns
                        // normally.
                        e.printStackTrace()
                    }
                }
            }
            4 -> {
                val activity = target as DetailTestAnalysisActivity
                activity.onSwitchFragment(true, true)
            }
            // Publishes the pair, which may be null, under the fixed event name used for quiz
            // answer updates.
            5 -> EventBroadcaster.broadcast(target as Pair<*, *>?, "quiz_user_choice_updated")
            6 -> {
                val camera = target as io.flutter.plugins.camera.g_2
                val result = io.flutter.plugins.camera.q_2()
                val flutterApi = camera.c
                // The channel name is the fixed closed-event prefix plus a suffix read from the
                // target, so each suffix addresses its own listener.
                val channelName = "dev.flutter.pigeon.camera_android.CameraEventApi.closed" + flutterApi.b
                val codec = Messages.d_2.d
                val messenger = flutterApi.a
                // Sends a null message, and the reply is routed through ChannelReply together with
                // the same channel name.
                MessageChannel<Any?>(messenger, channelName, codec, null).send(null, ChannelReply(result, channelName))
            }
            else -> (target as VideoFrame.I420Buffer).release()
        }
    }
}
