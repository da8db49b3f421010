/*
 * Receives Firebase Cloud Messaging intents, token refreshes and messages, and turns them into app
 * notifications and syncs. handleIntent sees every raw intent; for calendar-type extras it sets
 * the notification dot, copies the extras into JSON for syncCalendarEvent and starts
 * NotificationSyncJob. onMessageReceived sends MoEngage payloads to the MoEngage helper, shows
 * calendar payloads through notificationHandler, and shows other payloads as a plain notification
 * before starting the same sync job. onNewToken sends the new token with the OS release on a
 * background coroutine. The injected notificationHandler is the state shared by both message
 * paths.
 */
package com.caldanix.android.service

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.calendar.RequestSender
import app.contentui.CalendarEventHandler
import app.contentui.NotificationSyncJob
import com.google.firebase.messaging.RemoteMessage
import com.moengage.firebase.MoEFireBaseHelper
import com.caldanix.android.R
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import push.firebase.FirebaseMessageManager
import org.json.JSONObject
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.AbstractCoroutineContextElement
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.concurrent.ThreadLocalRandom

@AndroidEntryPoint
class MyFirebaseInstanceIDService : Hilt_MyFirebaseInstanceIDService() {

    /**
     * Called as a function in onNewToken, taking the token and the Android release string.
     */
    @Inject
    lateinit var updateFCMToken: RequestSender

    @Inject
    lateinit var notificationHandler: CalendarEventHandler
    private val logTag = "IdService"

    /**
     * super.handleIntent runs first, so the library's own handling of the intent happens before
     * the calendar branch below.
     */
    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)
        AppLogger.tag(logTag).log("handleIntent : ${intent.extras}")

        // Intents without extras are only logged.
        intent.extras?.let { bundle ->

            val type = bundle.getString("notifications").orEmpty()

            // A missing "notifications" key becomes an empty string, which is checked like any
            // other type.
            if (notificationHandler.isCalendarNotification(type)) {
                notificationHandler.updateNotificationDotStatus(true)

                // LinkedHashMap keeps the bundle's key order, and values may be null.
                val map = LinkedHashMap<String, String?>()

                // A key that throws is printed and skipped, and the remaining keys are still
                // copied.
                for (key in bundle.keySet()) {
                    try {
                        map.put(key, bundle.getString(key))
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
                notificationHandler.syncCalendarEvent(JSONObject(map))

                // The scope is not tied to the service, so the job keeps running after this method
                // returns.
                CoroutineScope(Dispatchers.IO)
                    .launch { NotificationSyncJob(applicationContext).run() }

            }

        }

    }

    override fun onNewToken(token: String) {

        // This handler logs any exception escaping the launched coroutine, for example a failed
        // token upload, through the logTag logger.
        class TokenExceptionHandler : AbstractCoroutineContextElement(CoroutineExceptionHandler.Key),
            CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                AppLogger.tag(logTag).logException(exception)
            }
        }

        CoroutineScope(Dispatchers.IO + TokenExceptionHandler())
            .launch {
                val androidOsVersion = Build.VERSION.RELEASE
                // For a token "abc" on a device whose Build.VERSION.RELEASE is "13", the call
                // sends ("abc", "13").
                updateFCMToken(token, androidOsVersion)
            }

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        AppLogger.tag(logTag)
            .log("remote : $remoteMessage")
        AppLogger.tag(logTag)
            .log("remote Notification : ${remoteMessage.notification}")
        AppLogger.tag(logTag)
            .log("From : ${remoteMessage.data}")

        // MoEngage payloads go only to the MoEngage helper, and a failure there is logged with the
        // raw data.
        if (FirebaseMessageManager.instance.isMoEngageMessage(remoteMessage.data)) {
            try {
                MoEFireBaseHelper.getInstance().passPushPayload(applicationContext, remoteMessage.data)
            } catch (e: Exception) {
                AppLogger.tag(logTag).logError("" + remoteMessage.data)
            }


        } else {

            // A missing key again becomes an empty string.
            val isCalendar = notificationHandler.isCalendarNotification(remoteMessage.data["notifications"].orEmpty())
            if (isCalendar) {

                // The JSON copy is used for the notification. The sync runs in handleIntent.
                val notifications = JSONObject(HashMap(remoteMessage.data))

                val notification = notificationHandler.createNotification(
                    context = baseContext, title = remoteMessage.notification?.title,
                    content = remoteMessage.notification?.body, data = notifications
                )

                // A null notification shows nothing, but the dot status still updates.
                if (notification != null) {
                    // The tag is null and the id is drawn from 1 to 999, because nextInt's upper
                    // bound is exclusive.
                    NotificationManagerCompat.from(this).notify(
                        null,
                        ThreadLocalRandom.current().nextInt(1, 1000),
                        notification
                    )
                }
                notificationHandler.updateNotificationDotStatus(true)

        }else {

            val pushNotification = remoteMessage.notification
            // If there is no notification part, or it has neither title nor body, nothing is
            // shown.
            if (pushNotification?.title == null && pushNotification?.body == null) {

            } else {

                // The same 1 to 999 id range as the calendar branch, logged so the posted
                // notification can be matched.
                val id = ThreadLocalRandom.current().nextInt(1, 1000)
                AppLogger.logFormatted("Notification Id : %s", id)
                // On Android 8+ it shows on the "CaldaNix" channel MainActivity registers (NotificationHelper).
                val builder = NotificationCompat.Builder(this, "CaldaNix")
                        .setSmallIcon(R.drawable.ic_notification)
                        .setLargeIcon(BitmapFactory.decodeResource(resources, R.drawable.study_iq_logo))
                        .setAutoCancel(true)
                        .setContentTitle(pushNotification?.title)
                        .setContentText(pushNotification?.body)
                val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(this)
                notificationManager.notify(null, id, builder.build())

            }
        }
            // Runs for non-MoEngage, non-calendar messages. Calendar pushes start it in handleIntent.
            if (!isCalendar) CoroutineScope(Dispatchers.IO)
                .launch { NotificationSyncJob(applicationContext).run() }

        }
    }
}
