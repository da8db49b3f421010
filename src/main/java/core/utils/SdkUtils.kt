/*
 * Build and environment checks read the application info or the instance's remote config. The
 * three pending-intent builders draw request codes from one shared counter and always add
 * FLAG_IMMUTABLE. The remaining helpers post work to the main thread, build uris, cancel
 * notifications and fetch or name images.
 */
package core.utils

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.environment.Environment
import com.moengage.core.MoEngage
import com.moengage.core.internal.model.InstanceMeta
import com.moengage.core.internal.model.SdkInstance
import java.net.URL
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

/** The SDK's small helpers: build and environment checks, pending intents, uris and images. */
object SdkUtils {

    /**
     * Seeded from the clock's last five digits, so codes vary between launches. For example,
     * millis ending in 12345 make the first code 12346. Each builder takes the next value, so
     * intents built in one run get distinct codes.
     */
    private val requestCodes = AtomicInteger((System.currentTimeMillis() % 100_000).toInt())

    /**
     * Reads the debuggable flag from the app's manifest. The infix and binds tighter than !=, so
     * this tests the masked bit.
     */
    fun isDebugBuild(context: Context): Boolean =
        context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    /** A test environment only when set to TEST; DEFAULT follows the build type the SDK sees. */
    fun isTestEnvironment(environment: Environment): Boolean = environment == Environment.TEST

    fun logConfig(builder: MoEngage.Builder, sdkInstance: SdkInstance) {
        val config = builder.initConfig
        sdkInstance.logger.log(3) {
            "Core_SdkUtils logConfig() : appId=${config.appId}, dataCenter=${config.dataCenter}, " +
                "push=${config.pushConfig}, log=${config.logConfig}, dataSync=${config.dataSyncConfig}"
        }
    }

    fun getSdkVersion(): Int = 130400

    /** The SDK instance is on: the server has not switched the app off. */
    fun isEnabled(sdkInstance: SdkInstance): Boolean = sdkInstance.remoteConfig.isAppEnabled

    fun isSdkEnabled(context: Context, sdkInstance: SdkInstance): Boolean = isEnabled(sdkInstance)

    /**
     * Update the existing intent's extras while keeping it immutable.
     */
    fun getPendingIntentFlags(): Int = PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE

    /**
     * The caller's flags are kept and FLAG_IMMUTABLE is always added, so none of the three
     * builders returns a mutable intent.
     */
    fun getActivityPendingIntent(context: Context, flags: Int, intent: Intent): PendingIntent =
        PendingIntent.getActivity(context, requestCodes.incrementAndGet(), intent, flags or PendingIntent.FLAG_IMMUTABLE)

    fun getBroadcastPendingIntent(context: Context, flags: Int, intent: Intent): PendingIntent =
        PendingIntent.getBroadcast(context, requestCodes.incrementAndGet(), intent, flags or PendingIntent.FLAG_IMMUTABLE)

    fun getServicePendingIntent(context: Context, flags: Int, intent: Intent): PendingIntent =
        PendingIntent.getService(context, requestCodes.incrementAndGet(), intent, flags or PendingIntent.FLAG_IMMUTABLE)

    fun getRequestId(): String = UUID.randomUUID().toString()

    /** Runs [block] on the main thread. */
    fun execute(block: () -> Unit) {
        // On the main thread the block runs before this returns. From any other thread it is
        // posted and runs later, so callers must not expect it to be done on return.
        if (Looper.myLooper() == Looper.getMainLooper()) block() else Handler(Looper.getMainLooper()).post(block)
    }

    fun getApplicationContext(context: Context): Context = context.applicationContext

    fun getAppContext(context: Context): Context = context.applicationContext

    fun fetchInfo(sdkInstance: SdkInstance): InstanceMeta = sdkInstance.instanceMeta

    fun showMessage(context: Context, message: String?) {
        // Null, empty or whitespace-only messages show no toast.
        if (message.isNullOrBlank()) return
        execute { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
    }

    fun cancelNotification(notificationId: Int, context: Context, sdkInstance: SdkInstance) {
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(notificationId)
    }

    /**
     * True only when the device declares the WebView system feature.
     */
    fun isWebViewEnabled(context: Context): Boolean =
        context.packageManager.hasSystemFeature("android.software.webview")

    fun parseUri(url: String): Uri = Uri.parse(url)

    fun buildUri(uri: Uri, queryParams: Map<String, Any?>?): Uri {
        val builder = uri.buildUpon()
        // Null values are skipped and the rest are added by toString(), so 3 becomes "3".
        // Parameters already on the uri are kept, and a repeated key is appended, not replaced.
        queryParams?.forEach { (key, value) -> if (value != null) builder.appendQueryParameter(key, value.toString()) }
        return builder.build()
    }

    /**
     * Reads from the network on the calling thread. A bad url, a failed connection or undecodable
     * data all give null.
     */
    fun loadBitmap(imageUrl: String): Bitmap? = try {
        URL(imageUrl).openStream().use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    }

    /** The cache file name of an image url: its SHA-256 in hex. */
    fun fileNameFor(imageUrl: String): String =
        MessageDigest.getInstance("SHA-256").digest(imageUrl.toByteArray()).joinToString("") { "%02x".format(it) }
}
