/*
 * Routes callbacks from several libraries, including FFmpeg logging, an event store, camera
 * permissions, Rx sources, Task continuations, message channels, display changes and in-app
 * updates, to the `target` held by each instance. Each method casts `target` to the type it
 * expects for that callback. `subscribe`, `then` and `onMessage` also choose a branch by
 * `callbackType`, so an instance works only when its `target` matches the callback being called. A
 * wrong pairing fails with a ClassCastException at the first cast. The class keeps no state of its
 * own besides these two constructor values.
 */
package app.bridge.callbacks

import android.content.IntentSender
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.Display
import appupdate.AppUpdateDetails
import channel.ChannelReply
import channel.MessageChannel
import com.google.android.gms.tasks.Task
import com.caldanix.android.activities.main.MainActivity
import com.caldanix.android.app.AppController
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import com.caldanix.android.testseries.helpers.QuizDataHelper
import com.caldanix.android.testseries.models.StorefrontGraphData
import composestate.MutableValue
import errors.ErrorListener
import eventposting.SinkEventTask
import eventstore.EventStore
import ffmpeg.FFmpegLog
import inappupdate.InAppUpdateManager
import io.flutter.plugins.camera.Messages
import java.io.IOException
import java.util.Objects
import java.util.concurrent.Callable
import notifications.NotificationStore
import permissions.PermissionResultCallback
import pigeon.PigeonUtils
import playerutil.PlayerLog
import push.template.EmitterSource
import rxcreate.CreateSource
import sharedpreferences.PreferencesAsyncHandler
import sharedpreferences.SharedPreferencesPigeonOptions
import tasks.SuccessListener
import tasks.TaskContinuation
import video.FrameReleaseHelper

class EventCallbackDispatcher(
    val target: Any?,
    val callbackType: Int
) : EventStore.DatabaseFunction,
    FrameReleaseHelper.DisplayWatcher.Listener,
    TaskContinuation,
    EmitterSource,
    SuccessListener,
    ErrorListener,
    PermissionResultCallback,
    MessageChannel.MessageHandler {


    /**
     * Forwards one FFmpeg log entry to the plugin's event sink, but only while the plugin's
     * `logsEnabled` flag is set; otherwise the entry is dropped. The entry is converted by
     * `toLogMap` and wrapped in a one-entry map under the key FFmpegKitLogCallbackEvent.
     */
    fun onLog(log: FFmpegLog?) {
        val plugin = target as FFmpegKitEventBridge
        if (plugin.logsEnabled.get()) {
            val map = HashMap<String, Any?>()
            map["FFmpegKitLogCallbackEvent"] = FFmpegKitEventBridge.toLogMap(log)
            val eventSink = plugin.eventSink
            // The sink is not called here: a SinkEventTask is posted to the plugin's UI dispatcher
            // handler, so delivery happens later on that handler's thread.
            plugin.uiDispatcher.handler.post(SinkEventTask(1, eventSink, map))
        }
    }

    /**
     * Runs as a database function inside the event store. It empties log_event_dropped completely,
     * then stamps global_log_event_state with the store clock's current time. For example, a clock
     * time of 1700000000000 gives SET last_metrics_upload_ms=1700000000000. The result is null.
     */
    override fun apply(o: Any?): Any? {
        val eventStore = target as EventStore
        val database = o as SQLiteDatabase
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        database.compileStatement(
            "UPDATE global_log_event_state SET last_metrics_upload_ms=" + eventStore.clock.getTime()
        ).execute()
        return null
    }

    /**
     * Ignores `errorCode` and forwards only `errorDescription`. It passes that text with the fixed
     * string cameraAccess and the camera's `z` value to `camera.h.a`.
     */
    override fun onResult(errorCode: String?, errorDescription: String?) {
        val camera = target as io.flutter.plugins.camera.a_2
        val result = camera.z
        camera.h.a(
            result,
            "cameraAccess",
            errorDescription
        )
    }

    override fun subscribe(emitter: CreateSource.Emitter) {
        // Type 5 refreshes the notification badge for MainActivity. Every other type builds graph
        // data for DetailTestAnalysisActivity. Both branches emit one value and complete the
        // emitter unless it was disposed.
        when (callbackType) {
            5 -> {
                val activity = target as MainActivity
                // Lazily creates the shared NotificationStore. The second null check inside the
                // class lock stops two threads from both creating one. The instance is written
                // back even when another thread already set it.
                var store: NotificationStore? = NotificationStore.instance
                if (store == null) {
                    synchronized(NotificationStore::class.java) {
                        store = NotificationStore.instance
                        if (store == null) {
                            store = NotificationStore()
                        }
                        NotificationStore.instance = store
                    }
                }
                val unreadCount = store!!.unreadMessageCount(activity.applicationContext)
                Objects.requireNonNull(unreadCount)
                // The unread count reported by the store is narrowed to Int before it is saved on
                // the activity.
                activity.unreadCount = unreadCount.count.toInt()
                // An unread flag on the activity's notification status is reported to Flutter and
                // counts as one extra unread message. For example, a store count of 4 becomes 5.
                if (activity.notificationStatus.isUnread()) {
                    activity.flutterChannel?.invokeMethod("notification_unread_status", activity.notificationStatus.isUnread(), null)
                    activity.unreadCount++
                }
                // Compares the new count with the last saved NOTIFICATION_COUNT, which defaults to
                // 0. If it saved 3 and the count is now 5, the notification-opened flag is
                // cleared. A count of 3 or less leaves the flag as it is.
                if (activity.unreadCount > AppController.getInstance().preferences.sharedPreferences.getInt("NOTIFICATION_COUNT",
                        0
                    )) {
                    AppController.getInstance().setNotificationOpened(false)
                }
                val controller = AppController.getInstance()
                val count = activity.unreadCount
                // Saves the new count whether it rose or not, so the next call compares against
                // this value. apply() writes asynchronously.
                val editor = controller.preferences.sharedPreferences.edit()
                editor.putInt("NOTIFICATION_COUNT", count)
                editor.apply()
                // Emits true after the preferences are updated.
                emitter.onNext(true)
                if (!emitter.isDisposed()) {
                    emitter.onComplete()
                }
            }
            else -> {
                val testAnalysisActivity = target as DetailTestAnalysisActivity
                // Questions for the activity's test name are loaded and converted to a question
                // list. The graph data combines them with the activity's ids, the stored meta and
                // the quiz data.
                val storeQuizQuestionsData = QuizDataHelper.loadQuestionsData(testAnalysisActivity.testName)
                val clQuestionList = QuizDataHelper.toQuestionList(storeQuizQuestionsData)
                val storefrontGraphData = StorefrontGraphData(
                    testAnalysisActivity.quizChildId,
                    testAnalysisActivity.testName,
                    testAnalysisActivity.packageId,
                    clQuestionList.getQuestionList(),
                    storeQuizQuestionsData.getMeta(),
                    testAnalysisActivity.quizData
                )
                emitter.onNext(storefrontGraphData)
                if (!emitter.isDisposed()) {
                    emitter.onComplete()
                }
            }
        }
    }

    /**
     * Type 3 runs the Callable held in `target` and returns its Task. Any other type reads a
     * registration bundle from the finished task and returns a registration id string, or throws
     * IOException.
     */
    @Throws(Exception::class)
    override fun then(task: Task<*>): Any? {
        when (callbackType) {
            3 -> {
                return (target as Callable<*>).call() as Task<*>?
            }
            else -> {
                // A missing bundle is reported as SERVICE_NOT_AVAILABLE.
                val bundle = task.l() as Bundle?
                if (bundle == null) {
                    throw IOException("SERVICE_NOT_AVAILABLE")
                }
                // A registration_id value wins. Failing that, the unregistered value is returned
                // in its place. Only when both are absent is the error key checked: RST becomes
                // INSTANCE_ID_RESET, and any other error text is thrown as it is.
                var registrationId = bundle.getString("registration_id")
                if (registrationId == null) {
                    registrationId = bundle.getString("unregistered")
                    if (registrationId == null) {
                        val error = bundle.getString("error")
                        if ("RST" == error) {
                            throw IOException("INSTANCE_ID_RESET")
                        }
                        if (error != null) {
                            throw IOException(error)
                        }
                        // A bundle with none of the three keys is logged with a stack trace and
                        // then treated as SERVICE_NOT_AVAILABLE.
                        Log.w("FirebaseMessaging", "Unexpected response: " + bundle, Throwable())
                        throw IOException("SERVICE_NOT_AVAILABLE")
                    }
                }
                return registrationId
            }
        }
    }

    override fun onMessage(message: Any?, reply: ChannelReply) {
        when (callbackType) {
            // Type 10 handles a camera mode request. Every other type stores a Double through
            // shared preferences.
            10 -> {
                val api = target as Messages.a_2
                val wrapped = ArrayList<Any?>()
                val modeArg = (message as ArrayList<*>)[0] as Messages.j_2
                val resultCallback = io.flutter.plugins.camera.k_2(wrapped, reply)
                val cameraApi = api as io.flutter.plugins.camera.b_2
                // Maps the enum ordinal to the camera's mode value.
                val mode: Int
                // The mode is the ordinal plus one. For example, ordinal 2 gives mode 3. An
                // ordinal above 3 throws instead of guessing a mode.
                when (modeArg.ordinal) {
                    0 -> mode = 1
                    1 -> mode = 2
                    2 -> mode = 3
                    3 -> mode = 4
                    else -> throw IllegalStateException("Unreachable code")
                }
                try {
                    // Errors thrown by this call are handed to `b_2.c` together with the result
                    // callback, which was built from `wrapped` and `reply`.
                    cameraApi.g.l(resultCallback, mode)
                } catch (exception: Exception) {
                    io.flutter.plugins.camera.b_2.c(exception, resultCallback)
                }
            }
            else -> {
                val preferences = target as PreferencesAsyncHandler
                var wrapped: List<Any?>
                // The message is a list of key, Double value and options. The reply is [null] on
                // success, or the list built by `PigeonUtils.wrapError` for whatever was thrown.
                val args = message as List<*>
                val keyArg = args[0] as String
                val valueArg = args[1] as Double
                val optionsArg = args[2] as SharedPreferencesPigeonOptions
                try {
                    preferences.putDouble(keyArg, valueArg, optionsArg)
                    wrapped = listOf(null)
                } catch (exception: Throwable) {
                    wrapped = PigeonUtils.wrapError(exception)
                }
                reply.reply(wrapped)
            }
        }
    }

    override fun onDisplayChanged(display: Display?) {
        val helper = target as FrameReleaseHelper
        if (display != null) {
            // The vsync period is one second in nanoseconds divided by the refresh rate. The
            // offset is 80% of it. At 60 Hz, 1E09 / 60 gives 16666666 ns, and 16666666 * 80 / 100
            // gives 13333332 ns.
            helper.vsyncDurationNs = (1E09 / display.refreshRate).toLong()
            helper.vsyncOffsetNs = helper.vsyncDurationNs * 80L / 100L
        } else {
            PlayerLog.warn("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            // When no display is available, a warning is logged and both fields are set to the
            // same fixed constant.
            helper.vsyncDurationNs = -9223372036854775807L
            helper.vsyncOffsetNs = -9223372036854775807L
        }
    }

    override fun onError(error: Throwable) {
        @Suppress("UNCHECKED_CAST")
        val showDownloadOption = this.target as MutableValue<Any?>
        // On any error, a true value is switched to false. Any other value is left as it is, and
        // the value must be a Boolean or the cast throws.
        if (showDownloadOption.value as Boolean) {
            showDownloadOption.value = false
        }
    }

    override fun onSuccess(o: Any?) {
        val updateManager = this.target as InAppUpdateManager
        val appUpdateInfo = o as AppUpdateDetails
        // An install status of 11 is logged as a downloaded update and reported to the singleton
        // manager.
        if (appUpdateInfo.installStatus == 11) {
            Log.d("InAppUpdateManager", "onSuccess: flexible update resumed")
            Log.d("InAppUpdateManager", "An update has been downloaded")
            InAppUpdateManager.instance.onUpdateDownloaded()
        }
        // An availability of 3 restarts the update flow with the update info, flow argument 1,
        // this manager's activity and request code 781. If the intent cannot be sent, the
        // exception is only logged.
        if (appUpdateInfo.updateAvailability == 3) {
            Log.d("InAppUpdateManager", "onSuccess: immediate update resumed")
            try {
                InAppUpdateManager.instance.appUpdateManager.startUpdateFlow(
                    appUpdateInfo,
                    1,
                    updateManager.getActivity(),
                    781
                )
            } catch (e: IntentSender.SendIntentException) {
                Log.d("InAppUpdateManager", "" + e.message)
            }
        }
    }
}
