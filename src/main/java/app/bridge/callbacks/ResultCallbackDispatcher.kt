/*
 * Bridges status responses, FFmpeg statistics, Rx sources, OkHttp listener creation, Task
 * continuations, message channels, billing results and success callbacks to the `target` given at
 * construction. Each method casts `target` to its own expected type. `onMessage` picks camera
 * exposure-lock handling when `callbackType` is 7 and writes a String preference otherwise.
 * `onSuccess` picks deep-link handling when it is 3 and calls a plain function otherwise. No state
 * is shared between calls beyond the two constructor values.
 */
package app.bridge.callbacks

import android.net.Uri
import androidx.appcompat.widget.u0_2
import channel.ChannelReply
import channel.MessageChannel
import com.google.android.gms.tasks.Task
import com.caldanix.android.activities.SplashActivity
import com.caldanix.android.testseries.DetailTestAnalysisActivity
import com.caldanix.android.testseries.models.StorefrontQuizData
import com.caldanix.android.utils.RadioGridGroup
import database.QuizDatabase
import dynamiclinks.PendingLinkData
import eventposting.SinkEventTask
import exposure.ExposureLockSetting
import ffmpeg.FFmpegStatistics
import handlers.ErrorCallbackAdapter
import io.flutter.plugins.camera.Messages
import io.flutter.plugins.inapppurchase.r_2
import okhttp3.Call
import okhttp3.EventListener
import pigeon.PigeonUtils
import responses.StatusResponse
import results.ResponseListener
import push.template.EmitterSource
import rxcreate.CreateSource
import sharedpreferences.PreferencesAsyncHandler
import sharedpreferences.SharedPreferencesPigeonOptions
import tasks.SuccessListener
import tasks.TaskContinuation
import tasks.TaskUtils
import viewmodels.StatusViewModel

class ResultCallbackDispatcher(
    val target: Any?,
    val callbackType: Int
) : TaskContinuation, ResponseListener, SuccessListener,
    RadioGridGroup.CheckedChangeCallback, EmitterSource, MessageChannel.MessageHandler,
    EventListener.Factory {

    override fun onResponse(response: StatusResponse?) {
        val viewModel = target as StatusViewModel

        // A null response is published as false, so observers of `statusLiveData` receive a value
        // either way.
        if (response == null) {
            viewModel.statusLiveData.update(java.lang.Boolean.FALSE)

        } else {
            viewModel.statusLiveData.update(response.status)

        }
    }

    fun onStatistics(statistics: FFmpegStatistics?) {
        val plugin = target as FFmpegKitEventBridge
        // Statistics are forwarded only while `statisticsEnabled` is set. The map is posted to the
        // UI dispatcher's handler, so the event sink sees it later on that handler's thread, not
        // on the caller's.
        if (plugin.statisticsEnabled.get()) {
            val hashMap = HashMap<String, Any?>()
            hashMap["FFmpegKitStatisticsCallbackEvent"] =
                FFmpegKitEventBridge.toStatisticsMap(statistics)
            val eventSink = plugin.eventSink
            plugin.uiDispatcher.handler.post(
                SinkEventTask(
                    1,
                    eventSink, hashMap
                )
            )
        }
    }

    override fun subscribe(emitter: CreateSource.Emitter) {
        val activity = target as DetailTestAnalysisActivity
        System.currentTimeMillis()
        // When the test type is "1", the test name replaces the quiz child id before the lookup,
        // and the change stays on the activity.
        if (activity.testType != null && activity.testType!!.equals("1")) activity.quizChildId =
            activity.testName
        val quizData: StorefrontQuizData? = QuizDatabase.instance.findQuizData(
            activity.quizChildId,
            activity.testName, activity.packageId
        )
        // A missing record emits nothing. The stream still completes unless it was disposed, so
        // subscribers see an empty result rather than an error.
        if (quizData != null)
            emitter.onNext(quizData)
        if (!emitter.isDisposed())
            emitter.onComplete()
    }

    /**
     * Every call gets the same listener instance, whatever the call is.
     */
    override fun create(call: Call): EventListener {
        return target as EventListener
    }

    /**
     * The finished task is ignored. The runnable runs on whatever thread invokes the continuation,
     * and the returned task is already complete with a null result.
     */
    override fun then(task: Task<*>): Any? {
        val action = this.target as Runnable
        action.run()
        return TaskUtils.forResult(null as Void?)
    }

    override fun onMessage(message: Any?, reply: ChannelReply) {
        if (callbackType == 7) {
            // The mode starts at 2 for ordinal 1, and ordinal 0 changes it to 1. Any other ordinal
            // throws before the camera is touched.
            var lockMode = 2
            val api = target as Messages.a_2
            val wrapped = ArrayList<Any?>()
            val modeArg = (message as ArrayList<*>)[0] as Messages.i_2
            val resultCallback = io.flutter.plugins.camera.l_2(wrapped, reply)
            val cameraApi = api as io.flutter.plugins.camera.b_2
            // Ordinal 0 maps to mode 1, ordinal 1 keeps mode 2.
            when (modeArg.ordinal) {
                0 -> lockMode = 1
                1 -> {}
                else -> throw IllegalStateException("Unreachable code")
            }
            try {
                val camera = cameraApi.g
                // Updates the EXPOSURE_LOCK setting from the camera's settings map and applies it
                // to `camera.s`, then calls `camera.h` with wrappers around the result callback.
                // Any exception goes to `b_2.c` with that callback.
                val exposureLock = camera.a.a.get("EXPOSURE_LOCK") as ExposureLockSetting
                exposureLock.mode = lockMode
                exposureLock.applyTo(camera.s)
                camera.h(u0_2(resultCallback, 10), ErrorCallbackAdapter(resultCallback, 7))
            } catch (exception: Exception) {
                io.flutter.plugins.camera.b_2.c(exception, resultCallback)
            }
        } else {
            val preferences = target as PreferencesAsyncHandler
            var wrapped: List<Any?>
            // The message is a list of key, String value and options. The reply is [null] on
            // success, or the list from `PigeonUtils.wrapError`.
            val args = message as List<*>
            val keyArg = args[0] as String
            val valueArg = args[1] as String
            val optionsArg = args[2] as SharedPreferencesPigeonOptions
            try {
                preferences.putString(keyArg, valueArg, optionsArg)
                wrapped = listOf(null)
            } catch (exception: Throwable) {
                wrapped = PigeonUtils.wrapError(exception)
            }
            reply.reply(wrapped)
        }
    }

    fun onBillingResult(billingResult: com.android.billingclient.api.a_2?) {
        @Suppress("UNCHECKED_CAST")
        val result = target as io.flutter.plugins.inapppurchase.Messages.y_2<io.flutter.plugins.inapppurchase.Messages.e>
        // The billing result is turned into a response code through `r_2.a`. It is returned with
        // an empty message string through `success`, so failures are reported as codes rather than
        // as errors.
        val responseCode = r_2.a(billingResult)
        val response = io.flutter.plugins.inapppurchase.Messages.e()
        response.a = responseCode
        response.b = ""
        result.success(response)
    }

    override fun onSuccess(o: Any?) {
        if(callbackType==3){
            val activity = target as SplashActivity
            val pendingDynamicLinkData = o as PendingLinkData?
            if (pendingDynamicLinkData != null) {
                // The deep link is stored on the activity only when the link data and its deepLink
                // string are both present. For a null result or a missing link, `activity.data`
                // stays as it was.
                var deepLink: Uri? = null
                val dynamicLinkData = pendingDynamicLinkData.dynamicLinkData
                val parsedLink =
                    if (dynamicLinkData == null || dynamicLinkData.deepLink == null) null else Uri.parse(
                        dynamicLinkData.deepLink
                    )
                if (parsedLink != null) {
                    if (dynamicLinkData != null) {
                        val deepLinks = dynamicLinkData.deepLink
                        deepLink = if (deepLinks == null) null else Uri.parse(deepLinks)
                    }
                    activity.data = deepLink
                }
            }
        }else {
            @Suppress("UNCHECKED_CAST")
            val function = target as Function1<Any?, Any?>
            function.invoke(o)
        }


    }
}
