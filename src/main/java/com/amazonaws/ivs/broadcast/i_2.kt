/*
 * Adapts one untyped value [b] to several callback interfaces, and [a] chooses the behaviour
 * inside onMessage and onComplete. onMessage answers platform-channel messages: it sets a camera
 * zoom level, answers an image picker query or lists the external cache directories, replying
 * through the given callback. onComplete turns a finished Task into success or error on a result
 * callback, with Firebase Remote Config failures mapped to error codes. The other overrides ignore
 * [a] and use [b] directly.
 */
package com.amazonaws.ivs.broadcast

import androidx.appcompat.widget.z0
import app.callbacks.TaskCallback
import channel.MessageRelay
import channel.PlatformChannel
import channel.ReplyCallback
import com.google.android.gms.tasks.Task
import com.google.firebase.remoteconfig.FirebaseRemoteConfigClientException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException
import com.caldanix.android.lcs.ui.SubCommentScreenActivity
import errors.FailureCallback
import events.ListenerRegistry
import functions.Action
import io.flutter.plugins.camera.Messages
import io.flutter.plugins.camera.p_2
import io.flutter.plugins.firebase.core.GeneratedAndroidFirebaseCore
import java.util.Locale
import player.PlaybackListener
import state.CachedResult
import taskutil.CompletionListener
import taskutil.FailureListener
import tracing.TraceRegistry

/** Callback adapter over [b] whose behaviour is chosen by [a]. */
class i_2(@JvmField val b: Any?, @JvmField val a: Int) : Builder, ListenerRegistry.Consumer, Action, FailureListener,
    FailureCallback, MessageRelay.Handler, io.flutter.plugins.urllauncher.a_2.a_3, CompletionListener {

    override fun apply(o: Any?): Any? {
        return b as CachedResult
    }

    override fun b(code: String, message: String) {
        val result = b as Messages.r_2
        result.a(
            Messages.FlutterError(null, "setExposurePointFailed", "Could not set exposure point.")
        )
    }

    override fun onMessage(message: Any?, reply: ReplyCallback) {
        when (a) {
            6 -> {
                val api = b as Messages.a_2
                val wrapped = ArrayList<Any?>()
                // The zoom level is the first element of the message list, a Double, and it is
                // narrowed to Float before the bounds check.
                val zoom = (message as ArrayList<*>)[0] as Double
                val result = p_2(wrapped, reply)
                val camera = (api as io.flutter.plugins.camera.b_2).g
                val level = zoom.toFloat()
                val zoomSettings = camera.a.f()
                val maxZoom = zoomSettings.maxZoom
                val minZoom = zoomSettings.minZoom
                // The bounds are inclusive: with min 1.0 and max 10.0, levels 1.0 and 10.0 are
                // applied, while 10.5 yields ZOOM_ERROR naming both limits.
                if (!(level > maxZoom) && !(level < minZoom)) {
                    zoomSettings.currentZoom = level
                    zoomSettings.applyTo(camera.s)
                    camera.h(z0(result, 6), TaskCallback(result, 7))
                } else {
                    // Locale.ENGLISH fixes the decimal separator to a dot, and %f prints six
                    // decimals, so the limits above read 1.000000 and 10.000000.
                    val errorMessage = String.format(
                        Locale.ENGLISH,
                        "Zoom level out of bounds (zoom level should be between %f and %f).",
                        minZoom, maxZoom
                    )
                    result.a(Messages.FlutterError(null, "ZOOM_ERROR", errorMessage))
                }
            }

            7 -> {
                val api = b as io.flutter.plugins.imagepicker.Messages.e
                var wrapped = ArrayList<Any?>()
                try {
                    // On success the reply list holds the result at index 0; on any throwable it
                    // is replaced by the list that Messages.a returns for the error, and a reply
                    // is sent either way.
                    wrapped.add(0, (api as io.flutter.plugins.imagepicker.c_2).b())
                } catch (e: Throwable) {
                    wrapped = io.flutter.plugins.imagepicker.Messages.a(e)
                }
                reply.reply(wrapped)
            }

            else -> {
                val api = b as io.flutter.plugins.pathprovider.Messages.a_2
                var wrapped = ArrayList<Any?>()
                try {
                    val provider = api as io.flutter.plugins.pathprovider.a_2
                    val paths = ArrayList<Any?>()
                    // Null entries, which Android returns for unavailable storage, are skipped, so
                    // the list holds only paths of directories that are present.
                    for (file in provider.a.externalCacheDirs) {
                        if (file != null) {
                            paths.add(file.absolutePath)
                        }
                    }
                    wrapped.add(0, paths)
                } catch (e: Throwable) {
                    wrapped = io.flutter.plugins.pathprovider.Messages.a(e)
                }
                reply.reply(wrapped)
            }
        }
    }

    override fun onFailure(e: Exception) {
        val callback = b as Function1<String, *>
        val screenState = SubCommentScreenActivity.stateCode
        callback.invoke("")
    }

    override fun invoke(arg: Any?) {
        arg as PlaybackListener
    }

    override fun onComplete(task: Task<*>) {
        when (a) {
            0 -> {
                val result = b as PlatformChannel.ResultCallback
                if (task.o()) {
                    result.success(task.k())
                } else {
                    val exception = task.j()
                    val details = HashMap<String, Any?>()
                    // The exception types are tested in order, with throttling first. A server
                    // error keeps its own message, but its code becomes forbidden when its cause's
                    // message contains Forbidden. The message passed to result.error is the
                    // exception's own message, or null when there is none.
                    if (exception is FirebaseRemoteConfigFetchThrottledException) {
                        details["code"] = "throttled"
                        details["message"] = "frequency of requests exceeds throttled limits"
                    } else if (exception is FirebaseRemoteConfigClientException) {
                        details["code"] = "internal"
                        details["message"] = "internal remote config fetch error"
                    } else if (exception is FirebaseRemoteConfigServerException) {
                        details["code"] = "remote-config-server-error"
                        details["message"] = exception.message
                        val cause = exception.cause
                        if (cause != null) {
                            val causeMessage = cause.message
                            if (causeMessage != null && causeMessage.contains("Forbidden")) {
                                details["code"] = "forbidden"
                            }
                        }
                    } else {
                        details["code"] = "unknown"
                        details["message"] = "unknown remote config error"
                    }
                    result.error("firebase_remote_config", exception?.message, details)
                }
            }

            1 -> {
                val result = b as PlatformChannel.ResultCallback
                val handles = TraceRegistry.handles
                if (task.o()) {
                    result.success(task.k())
                } else {
                    val exception = task.j()
                    // Without an exception the message falls back to An unknown error occurred,
                    // and no details map is sent.
                    result.error(
                        "firebase_crashlytics",
                        if (exception != null) exception.message else "An unknown error occurred",
                        null
                    )
                }
            }

            else -> {
                val result = b as GeneratedAndroidFirebaseCore.f_2<Any?>
                val pending = io.flutter.plugins.firebase.core.a_2.c
                if (task.o()) {
                    result.success(task.k())
                } else {
                    // Here the Task's exception object is forwarded whole to result.a rather than
                    // split into code, message and details.
                    result.a(task.j())
                }
            }
        }
    }

    override fun op(o: Any?): Any? {
        // Forwards the stored configuration in b and the given mixer slot to
        // Presets.Configuration.d, and returns its result.
        return Presets.Configuration.d(b as BroadcastConfiguration, o as BroadcastConfiguration.Mixer.Slot)
    }
}
