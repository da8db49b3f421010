/*
 * Holds a type code and two untyped arguments in one Runnable, and run casts the arguments per
 * case, so each caller must pass the pair its code expects. The cases include a WebView script
 * check, a serial executor hand-off, a view tree upload, Crashlytics exception recording and an
 * offline notice for quiz submission. They also pass values to routers, resolvers, listeners and
 * callbacks.
 */
package app.webview

import account.AuthToken
import account.SdkSettings
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import callbacks.CallbackHolder
import com.google.android.exoplayer2.source.i_2
import com.google.android.exoplayer2.u_2
import com.google.gson.internal.f_2
import com.caldanix.android.R
import app.core2.BaseMessage
import crashreport.ExceptionRecorder
import crashreport.LogTask
import database.SerialExecutor
import dev.fluttercommunity.plus.connectivity.ConnectivityBroadcastReceiver
import app.download.DownloadInfo
import app.download.FetchListener
import forwarding.ListForwarder
import indexing.TreeUploader
import messages.MessageResolver
import playback.EventRouter
import playback.RouterEvent
import app.testanalysis.SubmitQuizResultFragment
import reporting.CrashReporter
import com.facebook.internal.instrument.crashshield.CrashShieldHandler
import support.FeedbackRunnable
import support.HashUtils
import app.ui2.ClickDispatcher
import app.utils.AppUtils
import java.util.Locale
import java.util.Objects
import java.util.concurrent.atomic.AtomicInteger

// Runs one of several small tasks, chosen by [type].
class SwitchRunnable(val type: Int, val first: Any, val second: Any) : Runnable {

    override fun run() {
        // Codes of 12 and above, and negative codes, all take the log message branch at the end.
        when (type) {
            0 -> {
                val webView = first as WebView
                val tracker = second as WebViewTrackerImpl
                // This follows the same pattern as the script check in MultiTaskRunnable, but uses
                // WebViewScriptAction and WebViewScriptFallback, both built from the tracker.
                f_2.e(WebViewScriptAction(tracker, webView), false, WebViewScriptFallback(tracker), null)
            }

            1 -> {
                val runnable = first as Runnable
                val executor = second as SerialExecutor
                try {
                    runnable.run()
                } finally {
                    // scheduleNext is in finally, so the executor is told to continue even when
                    // this task throws.
                    executor.scheduleNext()
                }
            }

            2 -> {
                val payload = first as String
                val uploader = second as TreeUploader
                // When CrashShieldHandler has disabled TreeUploader, this does nothing. Any throwable is
                // passed to CrashShieldHandler.handleThrowable and does not escape.
                if (!CrashShieldHandler.isObjectCrashing(TreeUploader::class.java)) {
                    try {
                        val bytes = payload.toByteArray(Charsets.UTF_8)
                        val digest = HashUtils.hash("MD5", bytes)
                        // The request combines the payload, the current AuthToken and the
                        // application id from SdkSettings; a null digest always counts as a
                        // change, so the payload is sent.
                        val token = AuthToken.current()
                        // Upload only when the tree changed since the last upload.
                        if (digest == null || digest != uploader.lastDigest) {
                            uploader.send(TreeUploader.buildRequest(payload, token, SdkSettings.getApplicationId()), digest)
                        }
                    } catch (e: Throwable) {
                        CrashShieldHandler.handleThrowable(e, TreeUploader::class.java)
                    }
                }
            }

            3 -> {
                val callback = first as FeedbackRunnable.FeedbackCallback
                callback.onSuccess()
            }

            4 -> {
                val outer = first as u_2.a_2
                val event = second as Pair<*, *>
                // The pair's first value must be an Int and its second an i_2.b_2, or the casts
                // throw before the call.
                outer.`this$0`.h.n0(
                    event.first as Int,
                    event.second as i_2.b_2
                )
            }

            5 -> {
                val source = first as EventRouter.Sink
                source.router.route(second as RouterEvent)
            }

            6 -> {
                val source = first as ExceptionRecorder
                val throwable = second as Throwable
                val controller = source.controller
                val counters = source.counters
                // Both counters are read and written as strings before the exception is handled,
                // so the keys carry the counts at this moment, e.g. 3 recorded and 1 dropped give
                // "3" and "1".
                controller.setInternalKey(
                    "com.crashlytics.on-demand.recorded-exceptions",
                    (counters.recorded as AtomicInteger).get().toString()
                )
                source.controller.setInternalKey(
                    "com.crashlytics.on-demand.dropped-exceptions",
                    (counters.dropped as AtomicInteger).get().toString()
                )
                val crashController = source.controller
                val thread = Thread.currentThread()
                val settingsProvider = crashController.settingsProvider
                // Without a settings provider the throwable is only logged as a warning and is not
                // handled.
                if (settingsProvider == null) {
                    Log.w("FirebaseCrashlytics", "settingsProvider not set", null)
                } else {
                    // The thread passed is whichever thread runs this task, not necessarily the
                    // one that threw.
                    crashController.handleException(settingsProvider, thread, throwable, true)
                }
            }

            7 -> {
                val source = first as ListForwarder
                source.target.forward(source.key, second as List<*>)
            }

            8 -> {
                val source = first as SubmitQuizResultFragment
                val state = second as Pair<*, *>
                val isConnected = state.first as Boolean
                state.second as Boolean
                if (!isConnected) {
                    // Old status views are cleared only when the state says disconnected. The
                    // offline layout is added only if AppUtils still reports no connection, so
                    // the container stays empty if the connection has come back.
                    source.statusContainer.removeAllViews()
                    if (!AppUtils.isConnected(source.hostContext)) {
                        LayoutInflater.from(source.hostContext)
                            .inflate(R.layout.internet_not_connected, source.statusContainer, true)
                        (source.statusContainer.findViewById<View>(R.id.internet_is_not_connected_msg) as TextView).text =
                            source.hostContext.resources.getString(R.string.no_internet_connection_quiz_submit_msg)
                        (source.statusContainer.findViewById<View>(R.id.retry) as TextView).text =
                            source.hostContext.resources.getString(R.string.retry).uppercase(Locale.getDefault())
                        // Retry clicks go to a ClickDispatcher bound to the fragment with code 5.
                        source.statusContainer.findViewById<View>(R.id.retry)
                            .setOnClickListener(ClickDispatcher(source, 5))
                    }
                }
            }

            9 -> {
                val source = first as MessageResolver
                source.resolve(second as BaseMessage)
            }

            10 -> {
                val source = first as FetchListener
                source.onCompleted(second as DownloadInfo)
            }

            11 -> {
                val source = first as ConnectivityBroadcastReceiver
                source.b.success(second as List<*>)
            }

            else -> {
                val source = first as Map<String, Any?>
                val callback = second as CallbackHolder
                try {
                    // A missing message throws and is reported through callback.error. Otherwise
                    // the message is stamped with the time since the reporter's startTime, e.g.
                    // startTime 1000 and now 4500 give 3500 ms, and is submitted to the common
                    // worker.
                    val message = Objects.requireNonNull(source["message"]) as String
                    val recorder = CrashReporter.get().core
                    val elapsed = System.currentTimeMillis() - recorder.startTime
                    recorder.workers.commonWorker.submit(LogTask(recorder, elapsed, message))
                    // success is called as soon as the task is submitted.
                    callback.success(null)
                } catch (e: Exception) {
                    callback.error(e)
                }
            }
        }
    }
}
