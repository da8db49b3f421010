/*
 * Applies a push message's settings, builds a general config from an SDK instance, handles
 * uncaught coroutine errors and copies a download request into a sync record; the functions share
 * no state. applyPushSettings reads four payload keys independently, so a message may carry any
 * subset of them. For each of aliases, topics and user accounts, it first walks the entries a_2
 * currently returns, passing each back under a lock on a_2's class, then passes each new
 * comma-separated value.
 */
@file:JvmName("CommonUtilsSdkCopies")

// Pieces of CommonUtils.kt that nothing calls and that run on code not in the tree (the Xiaomi push
// client, the engagement SDK's config, a copy of kotlinx.coroutines' exception handler, the Fetch
// download request): kept here, out of the build.
package app.util2

import android.content.Context
import app.config.PushMessage
import app.download.DownloadInfo
import app.download.sync.DownloadInfo as SyncDownloadInfo
import com.moengage.core.internal.model.SdkInstance
import com.xiaomi.mipush.sdk.a_2
import coroutine.CoroutineErrorHandler
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import logging.AppLogger as Logger
import reporting.ErrorReporter
import settings.GeneralConfig

/**
 * Applies the accept time, aliases, topics and user accounts carried by the message to the local push settings.
 */
fun applyPushSettings(context: Context, message: PushMessage) {
    Logger.log("need to update local info with: ${message.payload}")
    message.payload["accept_time"]?.let {
        a_2.m(context)
        // Trailing empty parts are dropped, as String.split does in Java
        val timeRanges = it.split("-").dropLastWhile { part -> part.isEmpty() }
        // Anything but exactly two parts, such as "22:00" or "22:00-", changes nothing here, not
        // even quiet hours.
        if (timeRanges.size == 2) {
            a_2.a(
                    context,
                    timeRanges[0],
                    timeRanges[1]
            )
            // Only the range "00:00-00:00" turns quiet hours on; every other two-part range, such
            // as "22:00-07:00", turns them off.
            if ("00:00" == timeRanges[0] && "00:00" == timeRanges[1]) {
                ConfigStore.get(context).setQuietHours(true)
            } else {
                ConfigStore.get(context).setQuietHours(false)
            }
        }
    }
    message.payload["aliases"]?.let {
        synchronized(a_2::class.java) {
            for (alias in a_2.i(context)) {
                a_2.o(context, alias)
            }
        }
        // An empty value still runs the loop above but passes no new alias; "a,b," yields a and b,
        // because the trailing empty part is dropped.
        if ("" != it) {
            val aliases = it.split(",").dropLastWhile { part -> part.isEmpty() }
            for (alias in aliases) {
                a_2.c(context, alias)
            }
        }
    }
    message.payload["topics"]?.let {
        synchronized(a_2::class.java) {
            for (topic in a_2.j(context)) {
                a_2.p(context, topic)
            }
        }
        // Topics follow the same rule as aliases: the existing ones are walked even when the new
        // list is empty.
        if ("" != it) {
            val topics = it.split(",").dropLastWhile { part -> part.isEmpty() }
            for (topic in topics) {
                a_2.d(context, topic)
            }
        }
    }
    message.payload["user_accounts"]?.let {
        synchronized(a_2::class.java) {
            for (account in a_2.k(context)) {
                a_2.n(context, account)
            }
        }
        if ("" != it) {
            val userAccounts = it.split(",").dropLastWhile { part -> part.isEmpty() }
            for (account in userAccounts) {
                a_2.b(context, account)
            }
        }
    }
}

/**
 * Every argument is fixed except the one read from the instance's init config.
 */
fun createGeneralConfig(
    sdkInstance: SdkInstance
): GeneralConfig = GeneralConfig(
    "general",
    false,
    false,
    false,
    false,
    true,
    -1L,
    sdkInstance.initConfig.d.b.d,
    "",
    false,
)

fun handleCoroutineException(coroutineContext: CoroutineContext, throwable: Throwable) {
    // Cancellation is ordinary coroutine control flow, so it is neither reported nor handled.
    if (throwable !is CancellationException) {
        try {
            ErrorReporter.report(throwable)
        } catch (throwable2: Throwable) {
            // The error reaches CoroutineErrorHandler only when reporting itself throws, and it
            // then carries that reporting failure as suppressed.
            throwable.addSuppressed(throwable2)
            CoroutineErrorHandler.handle(coroutineContext, throwable)
        }
    }
}

fun DownloadInfo.copyRequestToInfo(downloadInfo: SyncDownloadInfo) {
    downloadInfo.id = id
    downloadInfo.namespace = namespace
    downloadInfo.url = url
    downloadInfo.file = file
    downloadInfo.autoRetryAttempts = autoRetryAttempts
    downloadInfo.priority = priority
    // toMap gives the target its own copy, so later changes to this request's headers do not reach
    // it.
    downloadInfo.headers = headers.toMap()
    downloadInfo.created = created
    downloadInfo.downloadedBytesPerSecond = downloadedBytesPerSecond
    downloadInfo.status = status
    downloadInfo.networkType = networkType
    downloadInfo.extras = extras
    downloadInfo.etaInMilliSeconds = etaInMilliSeconds
    downloadInfo.tag = tag
    downloadInfo.enqueueAction = enqueueAction
    downloadInfo.eta = eta
    downloadInfo.autoRetry = autoRetry
    downloadInfo.error = error
    downloadInfo.groupId = groupId
    downloadInfo.autoRetryMaxAttempts = autoRetryMaxAttempts
}
