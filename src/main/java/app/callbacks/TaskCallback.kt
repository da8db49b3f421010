/*
 * Bundles unrelated callbacks into one object whose methods each cast target to the type they
 * need. These cover marking cursor rows as dropped events, reporting a zoom failure, adjusting
 * quiz values before continuing a step chain, forwarding download results, toggling a loading
 * dialog, showing a terms error and passing player status to a state object. Channel messages
 * split by kind: 8 starts camera setup behind a permission check, 9 replies with the cache
 * directory path, and any other kind launches a URL. A target of the wrong type makes the cast
 * throw ClassCastException.
 */
package app.callbacks

import adapters.PermissionResultAdapter

import android.database.Cursor

import camerasupport.ErrorCallback
import camerasupport.PermissionResultCallback

import channel.BinaryReply
import channel.MessageChannel

import com.android.volley.VolleyError
import com.google.android.exoplayer2.x_2
import com.caldanix.android.testseries.StorefrontQuizActivity

import downloads.DownloadRepository

import engine.PluginRegistry

import eventdrops.DroppedEvent

import events.EventReceiver

import io.flutter.plugins.camera.Messages

import java.util.ArrayList

import loading.LoadingFragment

import network.ApiRequest

import permissionrequests.PermissionRequester

import permissions.PermissionCheck

import persistence.EventStore

import playerevents.ListenerList

import playerstate.PlayerStatus

import pluginstate.PluginState

import progress.LoadingController

import quizutils.QuizHelper

import stephandlers.StepHandler

import steps.StepChain

import app.network.TermsBottomSheet

// Shared callback object; [kind] selects the branch used when handling channel messages.
class TaskCallback(
    val target: Any,
    val kind: Int
) : EventStore.CursorFunction,
    ListenerList.Event,
    LoadingController.LoadingListener,
    ApiRequest.ErrorListener,
    StepHandler,
    EventReceiver,
    ErrorCallback,
    MessageChannel.Handler {

    override fun apply(cursor: Any?): Any? {
        val store = target as EventStore
        val cursor = cursor as Cursor
        // Each row is read as retries in column 0 and id in column 1, then recorded as dropped
        // with MAX_RETRIES_REACHED. An empty cursor records nothing, and the result is always
        // null.
        while (cursor.moveToNext()) {
            val retries = cursor.getInt(0)
            val id = cursor.getString(1)
            store.recordDropped(retries, DroppedEvent.Reason.MAX_RETRIES_REACHED, id)
        }
        return null
    }

    override fun onSetZoomError(code: String, description: String) {
        // The incoming code and description are not used; the callback always receives the same
        // setZoomLevelFailed error.
        val callback = target as Messages.r_2
        val flutterError = Messages.FlutterError(
            null,
            "setZoomLevelFailed",
            "Could not set zoom level."
        )
        callback.a(flutterError)
    }

    override fun applyLayout(callback: StepChain.Continuation) {
        val activity = target as StorefrontQuizActivity
        // When flag is "1", activeValue is reset to baseValue before computing. For example, base
        // 10 and active 7 make active 10, so compute sees equal active and base values.
        if (activity.flag != null && activity.flag == "1") {
            activity.activeValue = activity.baseValue
        }
        activity.computedValue = QuizHelper.instance.compute(activity.activeValue, activity.baseValue, activity.extraValue)
        // The chain continues only after computedValue has been stored.
        callback.proceed()
    }

    override fun forwardEvent(downloads: Any?) {
        val callback = target as DownloadRepository.Callback
        // The cast checks only that the value is a List; element types are not checked before
        // onResult.
        downloads as List<*>
        callback.onResult(downloads)
    }

    override fun handleMessage(
        message: Any?,
        reply: BinaryReply
    ) {
        when (kind) {
            8 -> {
                val callback = target as Messages.a_2
                val wrapped = ArrayList<Any?>()
                val args = message as ArrayList<*>
                val cameraName = args[0] as String?
                val options = args[1] as Messages.m_2?
                val resultCallback = io.flutter.plugins.camera.i_2(wrapped, reply)
                val pending = callback as io.flutter.plugins.camera.b_2
                val result = pending.g
                result?.a()
                // options must be present; a null second argument throws NullPointerException
                // here, outside any try.
                val enableAudio: Boolean = options!!.e
                val permissionCallback = PermissionResultCallback(pending, resultCallback, cameraName, options)
                val exoPlayerCallback = pending.c
                // Only one permission request runs at a time. While flag a is set, the callback is
                // told a request is ongoing.
                if (exoPlayerCallback.a) {
                    permissionCallback.onPermissionResult(
                        "CameraPermissionsRequestOngoing",
                        "Another request is ongoing and multiple requests cannot be handled at once."
                    )
                } else {
                    val activity = pending.a
                    // When check yields 0 for the camera, and for audio if enableAudio is set, the
                    // callback runs at once with a null error and a null description.
                    if (PermissionCheck.check(
                            activity,
                            "android.permission.CAMERA"
                        ) == 0 && (!enableAudio || PermissionCheck.check(
                            activity,
                            "android.permission.RECORD_AUDIO"
                        ) == 0)
                    ) {
                        permissionCallback.onPermissionResult(
                            null,
                            null
                        )
                    } else {
                        // The listener is registered and flag a is set before requesting, so a
                        // call arriving meanwhile takes the ongoing branch.
                        val listener = io.flutter.plugins.camera.d_2.a_2(
                            PermissionResultAdapter(exoPlayerCallback, permissionCallback)
                        )
                        ((pending.d as PluginState).binding as PluginRegistry.ActivityBindingImpl)
                            .addPermissionListener(listener)
                        exoPlayerCallback.a = true
                        // Audio permission is requested only when enableAudio is true.
                        val permissions =
                            if (enableAudio) arrayOf(
                                "android.permission.CAMERA",
                                "android.permission.RECORD_AUDIO"
                            ) else arrayOf(
                                "android.permission.CAMERA"
                            )
                        PermissionRequester.request(
                            activity,
                            permissions,
                            9796
                        )
                    }
                }
            }
            9 -> {
                val callback = target as io.flutter.plugins.pathprovider.Messages.a_2
                // The message content is not read. The reply is [cacheDir path], or the wrapped
                // error list if reading fails.
                var callbackReply: ArrayList<Any?> = ArrayList()
                try {
                    val pathProviderDecorator = (callback as io.flutter.plugins.pathprovider.a_2)
                    callbackReply.add(0, pathProviderDecorator.a.cacheDir.path)
                } catch (error: Throwable) {
                    callbackReply = io.flutter.plugins.pathprovider.Messages.a(error)
                }
                reply.reply(callbackReply)
            }
            else -> {
                val launcher = target as io.flutter.plugins.urllauncher.Messages.c_2
                var wrapped: ArrayList<Any?> = ArrayList()
                val args = message as ArrayList<*>
                // The URL may be null. The result of b is replied as a one-element list, and any
                // thrown error is replied as the wrapped list.
                val url = args[0] as String?
                try {
                    wrapped.add(
                        0,
                        (launcher as io.flutter.plugins.urllauncher.a_2).b(url)
                    )
                } catch (error: Throwable) {
                    wrapped = io.flutter.plugins.urllauncher.Messages.a(
                        error
                    )
                }
                reply.reply(wrapped)
            }
        }
    }

    override fun setLoading(isLoading: Boolean) {
        val fragment = target as LoadingFragment
        // A null loadingDialog makes both branches do nothing.
        if (isLoading) {
            fragment.loadingDialog?.show()
        } else {
            fragment.loadingDialog?.hide()
        }
    }

    override fun onRequestError(volleyError: VolleyError?) {
        val result = target as TermsBottomSheet
        // Any network error, including a null one, hides loading and then shows the same fixed
        // message.
        result.setLoadingVisible(false)
        result.showTermsContent(null, "Server error! please try again.")
    }

    override fun invoke(state: Any) {
        val settings = target as PlayerStatus
        state as x_2.c_2
        state.E(settings)
    }
}
