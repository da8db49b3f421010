/*
 * Picks one of several actions by an integer code and casts the two untyped arguments for it. The
 * last branch answers a push-permission request. If POST_NOTIFICATIONS is not granted, it asks
 * through the permission manager and leaves the reply to the two callback objects. Otherwise it
 * replies at once with authorizationStatus 1.
 */
package app.db.sqlite

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import app.callbacks2.ComposeErrors
import app.camera.CameraResult
import app.concurrent.ExecutorTask
import app.download.DownloadInfo
import app.download.worker.DownloadRunner
import app.listeners.PermissionRequestListenerImpl
import app.notifications.NotificationPermissionCallback
import app.permissions.PermissionChecker
import app.push.PushNotificationTask
import app.results.CallbackHolder
import com.google.android.exoplayer2.source.hls.playlist.a_2
import io.flutter.plugins.camera.Messages
import java.util.HashMap

class PermissionCheckTask(
    val third: Int,
    val first: Any?,
    val second: Any?,
) : Runnable {
    override fun run() {
        when (third) {
            0 -> {
                val database = first as RenleRelFragment
                val data = second as String
                throw NullPointerException()
            }
            1 -> {
                val iFrameExtractor = first as a_2.b_2
                val baseUrl = second as Uri
                iFrameExtractor.v = false
                iFrameExtractor.b(baseUrl)
            }
            2 -> {
                val task = first as Runnable
                val callback = second as ExecutorTask.Callback
                // Exceptions from the task are recorded on the callback and swallowed here; the
                // matching branch in EventDispatchTask rethrows them.
                try {
                    task.run()
                } catch (e: Exception) {
                    callback.setException(e)
                }
            }
            3 -> (first as PermissionChecker)
                .check(second as String, false)
            4 -> {
                val runner = first as DownloadRunner
                val download = second as DownloadInfo
                runner.execute()
            }
            5 -> (first as Messages.q_2)
                .success((second as CameraResult).value)
            else -> {
                val notification = first as PushNotificationTask
                val callback = second as CallbackHolder
                val nativePayload = HashMap<String, Any>()
                try {
                    // The permission is checked against the application context held by
                    // ComposeErrors, not the activity passed to the permission request.
                    if (
                        ComposeErrors.appContext.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        // This branch sends no reply in this case. Both callback objects hold the
                        // callback, and the still-empty payload map is shared with
                        // NotificationPermissionCallback.
                        notification.permissionManager.requestPermissions(
                            notification.activity,
                            NotificationPermissionCallback(nativePayload, callback),
                            PermissionRequestListenerImpl(callback)
                        )
                    } else {
                        nativePayload["authorizationStatus"] = 1
                        callback.onSuccess(nativePayload)
                    }
                } catch (e: Exception) {
                    // An Exception from the check or the request goes to onError; other Throwables
                    // propagate.
                    callback.onError(e)
                }
            }
        }
    }
}
