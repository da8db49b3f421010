/*
 * Uploads locally stored analytics events in fixed-size batches as a WorkManager background job.
 * doWork reads the user name from the shared session and passes it to sendEvents. sendEvents
 * fetches a batch from EventService and builds a device-information map covering app, screen, root
 * state and DRM level. It then turns each stored event's JSON values into a ViewInfo and posts one
 * EventRequest. After a successful send, the batch's first and last ids go to updateItems, and
 * sendEvents calls itself for the next batch.
 */
package com.cynerix.event.core.worker

import android.content.Context
import android.content.res.Configuration
import android.media.MediaDrm
import android.os.Build
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.cynerix.event.core.retrofit.model.EventRequest
import com.cynerix.event.core.retrofit.model.Identifier
import com.cynerix.event.core.retrofit.model.Meta
import com.cynerix.event.core.retrofit.model.Source
import com.cynerix.event.core.retrofit.model.ViewInfo
import com.google.gson.Gson
import holder.SessionHolder
import logging.AppLogger
import session.UserSession
import event.data.EventService
import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Date

class AddaEventWorker(private val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {
    override suspend fun doWork(): Result {
        try {
            AppLogger.log("Worker start")
            val batchSize = 6
            val provider = EventService.EventServiceProvider.FACTORY.get(context)
            // The cast throws if the session is not a UserSession; that exception is caught below
            // and becomes Result.failure(). A null user name becomes an empty key.
            val key = (SessionHolder.getInstance().session as UserSession).userName ?: ""
            sendEvents(context, provider, batchSize, key)

        } catch (throwable: Exception) {
            return Result.failure()
        }
        // Success is reported even when sendEvents stopped on a rejected response, because that
        // branch only logs.
        return Result.success()
    }

    // Sends stored events in full batches, repeating until fewer than batchSize remain.
    private suspend fun sendEvents(
        context: Context,
        eventStore: EventService,
        batchSize: Int,
        key: String
    ) {
        val events = eventStore.fetchItems(batchSize).apply {
            AppLogger.log("Worker db event ${this?.size}")
        }
        // Partial batches stay stored: with batchSize 6 and 4 stored events, nothing is sent on
        // this run.
        if (events.isNullOrEmpty()) {
            return
        } else if (events.size < batchSize) {
            return
        }
        AppLogger.log("Worker db event size  ${events.size}")

        val meta = HashMap<String, String>()
        val deviceInfo = hashMapOf("os" to "Android")
        deviceInfo["app_id"] = context.packageName
        deviceInfo["app_version"] =
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        deviceInfo["app_version_name"] =
            context.packageManager.getPackageInfo(context.packageName, 0).versionName.toString()
        deviceInfo["time"] =
            System.currentTimeMillis().toString()
        deviceInfo["brand"]= Build.BRAND
        deviceInfo["model"]=Build.MODEL
        deviceInfo["orientation"]=if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            "Landscape"
        } else {
            "Portrait"
        }
        deviceInfo["os_ver"]= Build.VERSION.SDK_INT.toString()
        deviceInfo["user"] =(SessionHolder.getInstance().session as UserSession).userName?:""
        deviceInfo["resolution"] = context.resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }
        deviceInfo["manufacture"] = Build.MANUFACTURER
        deviceInfo["buildType"]= "release"

        // Screen diagonal from pixels over dpi. For example, 1080x2340 at about 400 dpi gives 2.7
        // by 5.85 inches, a diagonal of about 6.44, so the result is "Phone". Any exception also
        // yields "Phone".
        val deviceType: String = try {
            val dm = context.resources.displayMetrics
            val yInches = dm.heightPixels / dm.ydpi
            val xInches = dm.widthPixels / dm.xdpi
            val diagonalInches = Math.sqrt((xInches * xInches + yInches * yInches).toDouble())
            if (diagonalInches >= 7.0) "Tablet" else "Phone"
        } catch (ex: Exception) {
            "Phone"
        }
        deviceInfo["deviceType"] = deviceType

        // Checks run cheapest first and stop at the first hit: build tags, then known su file
        // paths, then a `which su` process.
        fun isDeviceRooted(): Boolean {
            val buildTags = Build.TAGS
            if (buildTags != null && buildTags.contains("test-keys")) {
                return true
            }
            val paths = arrayOf(
                "/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                "/system/bin/failsafe/su", "/data/local/su", "/su/bin/su"
            )
            for (path in paths) {
                if (File(path).exists()) {
                    return true
                }
            }
            var process: Process? = null
            return try {
                process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
                val reader = BufferedReader(InputStreamReader(process.inputStream))
                // Any line of output from which means a su binary was found.
                reader.readLine() != null
            } catch (t: Throwable) {
                false
            } finally {
                // Destroying the process in finally releases it whether the read succeeded or
                // threw.
                process?.destroy()
            }
        }
        deviceInfo["isRooted"] = isDeviceRooted().toString()


       // A missing widevineId returns null, so "security_level" is left out. A MediaDrm failure
       // returns "", so the key is present but empty.
       fun getDrmSecurityLevel(): String? {
            val widevineId = (SessionHolder.getInstance().session as UserSession).widevineId
                ?: return null
            var drm: MediaDrm? = null
            return try {
                drm = MediaDrm(widevineId)
                drm.getPropertyString("securityLevel")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            } finally {
                // The MediaDrm instance is released in every case once it has been created.
                drm?.release()
            }
        }
        getDrmSecurityLevel()?.let {
            deviceInfo["security_level"] = it
        }


        meta.putAll(deviceInfo)

        val meta1 =
            Meta("", Date().toString(), null, Source("", "Android", ""))

        val viewInfos = ArrayList<ViewInfo>()

        // Events with null or empty eventValues get no ViewInfo. They are still counted in
        // events.size and included in the id range passed to updateItems.
        for (analyticsEvent2 in events) {
            if (analyticsEvent2.eventValues != null && !analyticsEvent2.eventValues.isNullOrEmpty()) {
                val values =
                    Gson().fromJson(
                        analyticsEvent2.eventValues,
                        HashMap<String, String>().javaClass
                    )
                viewInfos.add(
                    ViewInfo(
                        analyticsEvent2.eventName, values,
                        analyticsEvent2.eventGTime, analyticsEvent2.eventLTime
                    )
                )
            }
        }

        val eventRequest =
            EventRequest(meta, Identifier(key), meta1, events.size, viewInfos)
                .apply { AppLogger.log("Worker db event size  $this") }


        val eventResponse = eventStore.sendRequest(eventRequest)
        if (!eventResponse.isSuccessful) {
            AppLogger.log("send failure")
        } else {
            AppLogger.log("send success")
            // The id range is taken from the first and last elements in fetch order.
            val fist = events[0].id
            val last = events[events.size - 1].id
            eventStore.updateItems(fist, last)
            // The recursion ends only when a fetch returns fewer than batchSize items or a send is
            // rejected.
            sendEvents(context, eventStore, batchSize, key)
        }
    }
}
