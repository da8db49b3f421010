/*
 * Runs one of several unrelated jobs chosen by taskType, with first and second cast per branch.
 * The branches include: recording which Facebook SDK and billing classes are on the classpath and
 * logging an event when that set changes; running a Runnable under a given thread priority and
 * StrictMode policy; passing download changes to listeners; running an action and reporting to a
 * CallbackHolder; and setting up a shared DownloadWorker field once before binding a plugin
 * channel for the worker. Casts happen before any try, so wrong types throw out of run.
 */
package com.amazonaws.ivs.broadcast

import android.content.Context
import android.os.Bundle
import android.os.Process
import android.os.StrictMode
import app.flush.EventLogger
import callbacks.CallbackHolder
import channel.PluginChannel
import app.download.DownloadInfo
import app.download.StateListener
import downloadevents.ErrorListener
import app.download2.DownloadManager2
import executor.CallbackExecutor
import io.flutter.embedding.engine.a_2
import io.flutter.view.FlutterCallbackInformation
import java.util.concurrent.CountDownLatch
import org.webrtc.VideoFileRenderer
import plugin.ActionHandler
import app.flutter.threads.FlutterRuntime
import threading.ThreadSettings
import vn.hunghd.flutterdownloader.DownloadWorker

class MultiTaskRunnable(
    val taskType: Int,
    val first: Any?,
    val second: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                val stage = first as Stage
                val state = second as Stage.PublishState?
                Stage.h(stage, state)
            }

            1 -> {
                val context = first as Context
                val eventLogger = second as EventLogger

                // For each class found at index i, facebookLibsMask gets bit i and the Bundle gets
                // the event name at the same index set to 1, so the two arrays must keep the same
                // order and length. For example, if only Core and Login are present, the mask is 1
                // or 2 = 3.
                var facebookLibsMask = 0
                var index = 0

                val facebookClasses = arrayOf(
                    "com.facebook.core.Core",
                    "com.facebook.login.Login",
                    "com.facebook.share.Share",
                    "com.facebook.places.Places",
                    "com.facebook.messenger.Messenger",
                    "com.facebook.applinks.AppLinks",
                    "com.facebook.marketing.Marketing",
                    "com.facebook.gamingservices.GamingServices",
                    "com.facebook.all.All",
                    "com.android.billingclient.api.BillingClient",
                    "com.android.vending.billing.IInAppBillingService"
                )

                val facebookDetectionEventNames = arrayOf(
                    "core_lib_included",
                    "login_lib_included",
                    "share_lib_included",
                    "places_lib_included",
                    "messenger_lib_included",
                    "applinks_lib_included",
                    "marketing_lib_included",
                    "gamingservices_lib_included",
                    "all_lib_included",
                    "billing_client_lib_included",
                    "billing_service_lib_included"
                )

                val facebookKitsParameters = Bundle()

                fun markLibPresent(i: Int) {
                    facebookKitsParameters.putInt(facebookDetectionEventNames[i], 1)
                    facebookLibsMask = facebookLibsMask or (1 shl i)
                }

                // A missing class throws ClassNotFoundException. It is swallowed, so index still
                // advances and the check moves on to the next name.
                while (index < facebookClasses.size) {
                    try {
                        Class.forName(facebookClasses[index])
                        markLibPresent(index)
                    } catch (e: ClassNotFoundException) {
                    }
                    index++
                }


                val sharedPreferences = context.getSharedPreferences(
                    "com.facebook.sdk.appEventPreferences",
                    Context.MODE_PRIVATE
                )

                // The event is logged only when the mask differs from the stored one, which
                // defaults to 0, so a first run with none of the listed classes present logs
                // nothing. The new mask is saved before the event is logged.
                val previousFacebookLibsMask = sharedPreferences.getInt("kitsBitmask", 0)
                if (previousFacebookLibsMask != facebookLibsMask) {
                    sharedPreferences
                        .edit()
                        .putInt("kitsBitmask", facebookLibsMask)
                        .apply()
                    eventLogger.logEvent("fb_sdk_initialize", facebookKitsParameters)
                }
            }

            2 -> {
                val threadSettings = first as ThreadSettings
                val runnable = second as Runnable

                val threadPriority = threadSettings.priority
                val threadPolicy = threadSettings.policy

                // These settings apply to the thread running this Runnable and stay on it after
                // runnable.run returns, since nothing here restores them.
                Process.setThreadPriority(threadPriority)

                // A null policy leaves the thread's current StrictMode policy unchanged.
                if (threadPolicy != null) {
                    StrictMode.setThreadPolicy(threadPolicy)
                }

                runnable.run()
            }

            3 -> {
                val e = first as ErrorListener?
                val n = second as List<DownloadInfo>
                // A null listener means the list is dropped without any call.
                e?.onDownloadsChanged(n)
            }

            4 -> {
                val dd = first as DownloadManager2
                val p = second as DownloadInfo
                // Under dd.lock every listener is called. An empty listener set means nobody is
                // notified.
                synchronized(dd.lock) {
                    val iterator = dd.listeners.iterator()
                    while (iterator.hasNext()) {
                        (iterator.next() as StateListener).onDownloadChanged(p)
                    }
                }
            }

            5 -> {
                val handler = first as ActionHandler
                val holder = second as CallbackHolder
                // holder.onSuccess(null) runs only when execute returns normally; only Exceptions
                // reach holder.onError.
                try {
                    handler.execute()
                    holder.onSuccess(null)
                } catch (e: Exception) {
                    holder.onError(e)
                }
            }

            6 -> {
                val videoFileRenderer = first as VideoFileRenderer
                val countDownLatch = second as CountDownLatch?
                VideoFileRenderer.c(videoFileRenderer, countDownLatch)
            }

            else -> {
                val downloadWorker = first as DownloadWorker
                val context = second as Context

                // DownloadWorker.x0 is assigned only while it is null, and the check and the
                // assignment both happen under the lock on DownloadWorker.v0, so concurrent runs
                // assign it once.
                synchronized(DownloadWorker.v0) {
                    if (DownloadWorker.x0 == null) {
                        val preferences =
                            context.getSharedPreferences("vn.hunghd.downloader.pref", 0)
                        val callbackHandle =
                            preferences.getLong("callback_dispatcher_handle_key", 0)
                        DownloadWorker.x0 = a_2(downloadWorker.applicationContext, null, false)

                        val callbackInfo =
                            FlutterCallbackInformation.lookupCallbackInformation(callbackHandle)
                        if (callbackInfo == null) {
                            downloadWorker.n("Fatal: failed to find callback")
                            // Returning here also skips creating the PluginChannel below, so
                            // downloadWorker.i is not assigned on this run.
                            return
                        }

                        val callbackTag =
                            FlutterRuntime.getInstance().loader.appInfo.bundlePath
                        val assets = downloadWorker.applicationContext.assets
                        DownloadWorker.x0?.c?.executeCallback(
                            CallbackExecutor.Callback(
                                assets,
                                callbackTag,
                                callbackInfo
                            )
                        )
                    }
                }

                // The channel is built on every run that gets this far, even when x0 already
                // existed, and is stored in downloadWorker.i before the worker is set as its
                // handler.
                PluginChannel(
                    DownloadWorker.x0!!.c,
                    "vn.hunghd/downloader_background"
                ).also { downloadWorker.i = it }.setHandler(downloadWorker)
            }
        }
    }
}
