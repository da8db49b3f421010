/*
 * Packs several unrelated deferred jobs into one Runnable. The constructor stores an integer
 * selector and two untyped objects, and run() casts those objects to the types its branch expects
 * before doing that job. The jobs are: running a delegate with a guaranteed follow-up call,
 * completing a CompletionSource from a supplier, starting a config sync, tracking a test in-app
 * event, downloading one byte range of a parallel download into a shared output, fanning a
 * download event out to listeners, and resolving the initial push message for a Flutter messaging
 * plugin. The branches share no state, so the caller must pair the right objects with each kind.
 */
package app.runtime

import android.content.Context

import api.Download

import com.google.android.exoplayer2.offline.DownloadHelper
import com.moengage.core.internal.exception.NetworkRequestDisabledException
import com.tonyodev.fetch2.exception.FetchException

import core.CoreUtils
import core.DownloadBlock
import core.Downloader
import core.FileSlice

import dispatch.ListenerDispatcher

import helpers.RequestHelper

import ids.Uid

import inapp.InAppInstances

import io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingReceiver

import listeners.PushListener

import logging.AppLogger as Logger

import messagingplugin.MessageConverter
import messagingplugin.MessageStore
import messagingplugin.MessagingPlugin

import model.TestInAppEventTrackingData

import parallel.ParallelFileDownloader

import push.PushMessage
import push.ResultSupplier

import pushlogs.ListenerErrorMessage

import repository.Repositories

import screens.ScreenTracker

import sync.SyncDisabledMessage
import sync.SyncFailedMessage
import sync.SyncHandler
import sync.SyncSkippedMessage

import tasks.CompletionSource

import testinapp.CampaignPendingMessage
import testinapp.EventTrackedMessage
import testinapp.InAppBusyMessage
import testinapp.NoTestSessionMessage
import testinapp.NotTrackableMessage
import testinapp.SessionExpiredMessage
import testinapp.TestInAppTracker
import testinapp.TrackingErrorMessage
import testinapp.TrackingStartMessage

/**
 * Runs one of several deferred actions; [kind] selects the action and
 * [target] / [arg] carry the objects it works on.
 */
class DispatchTask(
    @JvmField val kind: Int,
    @JvmField val target: Any?,
    @JvmField val arg: Any?
) : Runnable {

    /**
     * No cast is checked against kind, so a target or arg of the wrong type ends in a
     * ClassCastException from run(). Any kind outside 0 to 8 is handled as the messaging-plugin
     * case in the else branch.
     */
    override fun run() {
        when (kind) {
            0 -> {
                val factory = target as androidx.appcompat.app.f_2.c_2
                val delegate = arg as Runnable
                try {
                    delegate.run()
                } finally {
                    // This runs in finally, so factory.a() is reached whether the delegate returns
                    // or throws; a thrown exception still propagates after it.
                    factory.a()
                }
            }
            1 -> {
                val dispatcher = target as DownloadHelper
                val call = arg as DownloadHelper.Callback
                // The DownloadHelper is handed straight to its callback's onPrepared with no state
                // check first.
                call.onPrepared(dispatcher)
            }
            2 -> {
                val supplier = target as ResultSupplier
                val result = arg as CompletionSource
                try {
                    // A thrown Exception fails the CompletionSource instead of leaving it
                    // incomplete; an Error is not caught here.
                    result.setResult(supplier.supply())
                } catch (e: Exception) {
                    result.setException(e)
                }
            }
            3 -> {
                val screen = target as ScreenTracker
                val uid = arg as Uid
                // Only a non-null capture is appended to the tracker's captures; a null result is
                // dropped.
                screen.capture(uid)?.let { screen.captures.add(it) }
            }
            4 -> {
                val handler = target as SyncHandler
                val context = arg as Context
                Logger.log(handler.sdkInstance.logger, 0, null, null, SyncHandler.StartMessage(handler), 7)
                handler.run {
                    try {
                        // A blank app id skips the repository fetch entirely and only logs the
                        // skip.
                        if (sdkInstance.initConfig.appId.isBlank()) {
                            Logger.log(sdkInstance.logger, 0, null, null, SyncSkippedMessage(this), 7)
                        } else {
                            val config = Repositories.getRepository(context, sdkInstance).fetch()
                            process(context, config)
                        }
                    } catch (e: Throwable) {
                        // Catching Throwable keeps every failure inside the task. A
                        // NetworkRequestDisabledException is logged as sync being disabled, while
                        // any other error is logged together with the throwable as a failure.
                        when (e) {
                            is NetworkRequestDisabledException -> Logger.log(sdkInstance.logger, 1, null, null, SyncDisabledMessage(this), 6)
                            else -> Logger.log(sdkInstance.logger, 1, e, null, SyncFailedMessage(this), 4)
                        }
                    }
                }
            }
            5 -> {
                val onSuppressedSend = target as PushListener
                val message = arg as PushMessage
                try {
                    // Listener failures are logged through the default logger and swallowed, so
                    // they do not escape run().
                    onSuppressedSend.notifyListener()
                } catch (t: Exception) {
                    Logger.Default.log(1, t, null, ListenerErrorMessage.INSTANCE, 4)
                }
            }
            6 -> {
                val handler = target as TestInAppTracker
                val data = arg as TestInAppEventTrackingData
                // The whole check-and-track sequence holds the tracker's monitor, so two tracking
                // tasks for the same tracker cannot interleave their session reads or their
                // additions to pendingEvents.
                synchronized(handler) {
                    try {
                        Logger.log(handler.sdkInstance.logger, 0, null, null, TrackingStartMessage(handler, data), 7)
                        val config = InAppInstances.getController(handler.sdkInstance)
                        val appState = InAppInstances.getCache(handler.sdkInstance)
                        // The checks run in order. With no test session the event is dropped with
                        // a log; while the controller is still processing, the event is deferred
                        // into pendingEvents instead of being tracked.
                        if (appState.testSession == null) {
                            Logger.log(handler.sdkInstance.logger, 0, null, null, NoTestSessionMessage(handler), 7)
                        } else if (config.isProcessing) {
                            Logger.log(handler.sdkInstance.logger, 0, null, null, InAppBusyMessage(handler), 7)
                            handler.pendingEvents.add(data)
                        } else {
                            val inAppCampaign = appState.campaign
                            val suppressedCampaignIds = handler.suppressedCampaignIds
                            when {
                                // When there is no current campaign and the event's campaign id is
                                // in the suppressed set, the event is also deferred to
                                // pendingEvents rather than judged by shouldTrack.
                                inAppCampaign == null && suppressedCampaignIds.contains(data.campaignId) -> {
                                    Logger.log(handler.sdkInstance.logger, 0, null, null, CampaignPendingMessage(handler), 7)
                                    handler.pendingEvents.add(data)
                                }
                                handler.shouldTrack(data, inAppCampaign) -> {
                                    val lastCampaignTime = appState.testSession
                                    when {
                                        // A session older than one hour counts as expired. For
                                        // example, a session started 61 minutes ago gives
                                        // 3,660,000 ms, above the 3,600,000 ms limit, so the event
                                        // is logged as expired and not tracked.
                                        lastCampaignTime != null && System.currentTimeMillis() - lastCampaignTime.startTime > 60 * 60 * 1000 -> Logger.log(handler.sdkInstance.logger, 0, null, null, SessionExpiredMessage(handler), 7)
                                        else -> {
                                            handler.track(data, appState)
                                            Logger.log(handler.sdkInstance.logger, 0, null, null, EventTrackedMessage(handler, data), 7)
                                        }
                                    }
                                }
                                else -> Logger.log(handler.sdkInstance.logger, 0, null, null, NotTrackableMessage(handler), 7)
                            }
                        }
                    } catch (e: Throwable) {
                        // Any failure, including one from the controller or cache lookup, is
                        // logged and ends this event's handling without rethrowing.
                        Logger.log(handler.sdkInstance.logger, 1, e, null, TrackingErrorMessage(handler), 4)
                    }
                }
            }
            7 -> {
                val target = target as ParallelFileDownloader
                val arg = arg as FileSlice
                try {
                    // Naming the thread after namespace, download id and slice position is best
                    // effort; a failure there is ignored and the download continues.
                    Thread.currentThread().name = "${target.getDownloadInfo().namespace}-${target.getDownloadInfo().id}-Slice-${arg.position}"
                } catch (ignored: Exception) {
                }
                // This DownloadBlock mirrors the slice and is what progress callbacks report. Only
                // its downloadedBytes is refreshed later.
                val downloadSlice = DownloadBlock()
                downloadSlice.downloadId = arg.downloadId
                downloadSlice.blockPosition = arg.position
                downloadSlice.downloadedBytes = arg.downloaded
                downloadSlice.startByte = arg.startBytes
                downloadSlice.endByte = arg.endBytes
                val request =
                    RequestHelper.getRequestForDownload(target.getDownloadInfo(), arg.startBytes + arg.downloaded, requestBuilder = arg.position + 1)
                var randomAccessFile: java.io.RandomAccessFile? = null
                var streamResponse: Downloader.Response? = null
                try {
                    // A per-slice meta file holds this slice's downloaded count. It is opened
                    // read-write here and closed in the finally block.
                    val downloadInfo = RequestHelper.getMetaFilePath(arg.downloadId, arg.position, target.tempDirectory)
                    val file = java.io.RandomAccessFile(CoreUtils.getFile(downloadInfo), "rw")
                    randomAccessFile = file
                    streamResponse = target.downloader.execute(request, target.interruptMonitor)
                    if (!target.terminated && !target.interrupted && streamResponse != null && streamResponse.isSuccessful) {
                        target.downloader.onServerResponse(request)
                        val buff = ByteArray(8192)
                        var byteCount = streamResponse.byteStream?.read(buff, 0, buff.size) ?: -1
                        // An endBytes below 1 is clamped to 0, which makes remainingSliceBytes
                        // zero or negative, so with a known length the loop body does not run.
                        var contentLength = arg.endBytes
                        if (contentLength < 1) {
                            contentLength = 0
                        }
                        var remainingSliceBytes = contentLength - (arg.startBytes + arg.downloaded)
                        var startTime = System.nanoTime()
                        // With an unknown length the loop runs until the stream reports end of
                        // data. Otherwise it also stops once remainingSliceBytes reaches zero.
                        while ((target.unknownLength || remainingSliceBytes > 0) && byteCount != -1) {
                            if (target.interrupted || target.terminated) {
                                break
                            }
                            // A read that runs past the slice end is cut short and ends the loop.
                            var edge: Int
                            // Worked case: endBytes 1000, startBytes 0 and downloaded 900 leave
                            // 100 bytes, so an 8192-byte read is trimmed to 100 and written, and
                            // the -1 marker then stops the loop.
                            if (!target.unknownLength && byteCount > remainingSliceBytes) {
                                byteCount = remainingSliceBytes.toInt()
                                edge = -1
                            } else {
                                edge = byteCount
                            }
                            val start = arg.startBytes + arg.downloaded
                            // Every slice sets the write offset and then writes, so the shared
                            // lock keeps another slice from moving the offset between those two
                            // calls.
                            synchronized(target.lock) {
                                if (!target.interrupted) {
                                    if (!target.terminated) {
                                        target.outputWriter?.setWriteOffset(start)
                                        target.outputWriter?.write(buff, byteCount)
                                        if (!target.interrupted && !target.terminated) {
                                            arg.downloaded = arg.downloaded + byteCount
                                            // The meta file is truncated and rewritten with a
                                            // single long after each write, so it holds only the
                                            // latest downloaded count for resuming.
                                            file.seek(0L)
                                            file.setLength(0L)
                                            file.writeLong(arg.downloaded)
                                            target.downloadedBytes += byteCount
                                        }
                                        val now = System.nanoTime()
                                        // Progress is reported at most once per progressInterval.
                                        // The timer resets after each elapsed interval, whether or
                                        // not a callback was sent.
                                        if (CoreUtils.hasIntervalElapsed(startTime, now, target.progressInterval)) {
                                            if (!target.interrupted && !target.terminated) {
                                                downloadSlice.downloadedBytes = arg.downloaded
                                                target.delegate?.onProgress(target.getDownloadInfo(), downloadSlice, target.blockCount)
                                            }
                                            startTime = System.nanoTime()
                                        }
                                    }
                                }
                            }
                            if (target.interrupted || target.terminated || edge == -1) {
                                break
                            }
                            byteCount = streamResponse.byteStream?.read(buff, 0, buff.size) ?: -1
                            if (!target.unknownLength) {
                                // remainingSliceBytes is recomputed from arg.downloaded only for
                                // known lengths, because with an unknown length the loop condition
                                // ignores it.
                                remainingSliceBytes = contentLength - (arg.startBytes + arg.downloaded)
                            }
                        }
                    } else {
                        when {
                            streamResponse == null -> {
                                // If the task was interrupted or terminated, a missing or failed
                                // response returns quietly. The finally block still disconnects,
                                // closes the file and reports the slice as completed.
                                if (target.interrupted || target.terminated) return
                                throw FetchException("empty_response_body")
                            }
                            !streamResponse.isSuccessful -> {
                                if (target.interrupted || target.terminated) return
                                throw FetchException("request_not_successful")
                            }
                            else -> {
                                if (target.interrupted || target.terminated) return
                                throw FetchException("unknown")
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Exceptions do not propagate; the latest one is logged and stored in
                    // target.error.
                    target.logger.a("FileDownloader downloads slice $arg", e)
                    target.error = e
                } finally {
                    if (streamResponse != null) {
                        try {
                            target.downloader.disconnect(streamResponse)
                        } catch (e: Exception) {
                            target.logger.a("FileDownloader", e)
                        }
                    }
                    try {
                        randomAccessFile?.close()
                    } catch (e: Exception) {
                        target.logger.a("FileDownloader", e)
                    }
                    // onSliceCompleted runs on every exit path, including early returns and caught
                    // errors, after the response and meta file are released.
                    target.onSliceCompleted()
                }
            }
            8 -> {
                val listener = target as ListenerDispatcher
                val msg = arg as Download
                listener.run {
                    // The lock is held across every callback, so a slow listener delays the rest
                    // and anything else waiting on the same lock.
                    synchronized(lock) {
                        // Every listener gets the event in iteration order, and none when the
                        // set is empty.
                        for (l in listeners) {
                            l.onDownloadEvent(msg)
                        }
                    }
                }
            }
            else -> {
                // This branch resolves the push message that opened the app. A message already
                // held by the plugin wins and is cleared after one use; otherwise the launch
                // intent's message id is looked up.
                val handler = target as MessagingPlugin
                val result = arg as CompletionSource
                try {
                    val message = handler.initialMessage
                    if (message != null) {
                        val dict = MessageConverter.toMap(message)
                        val messageNotification = handler.initialMessageNotification
                        if (messageNotification != null) {
                            dict["notification"] = messageNotification
                        }
                        result.setResult(dict)
                        // Clearing both fields makes a later call fall through to the intent
                        // lookup instead of returning the same message again.
                        handler.initialMessage = null
                        handler.initialMessageNotification = null
                        return
                    }
                    val activity = handler.mainActivity
                    if (activity == null) {
                        result.setResult(null)
                        return
                    }
                    val intent = activity.intent
                    if (intent == null || intent.extras == null) {
                        result.setResult(null)
                        return
                    }
                    // The id is read from google.message_id first, and from message_id only when
                    // that key is absent.
                    var messageId = intent.extras!!.getString("google.message_id")
                    if (messageId == null) {
                        messageId = intent.extras!!.getString("message_id")
                    }
                    // An id already in consumedInitialMessages yields null, so each intent message
                    // is delivered at most once per plugin instance.
                    if (messageId == null || handler.consumedInitialMessages[messageId] != null) {
                        result.setResult(null)
                        return
                    }
                    var notificationMap: Map<String, Any?>? = null
                    // The receiver's in-memory map is checked first. Only on a miss is the
                    // persisted MessageStore consulted, and its entry is removed whether or not it
                    // was found.
                    var remoteMessage = FlutterFirebaseMessagingReceiver.a[messageId]
                    if (remoteMessage == null) {
                        val messageMap = MessageStore.getInstance().getMessage(messageId)
                        if (messageMap != null) {
                            remoteMessage = MessageConverter.fromMap(messageMap)
                            notificationMap =
                                if (messageMap["notification"] != null) messageMap["notification"] as Map<String, Any?>? else null
                        }
                        MessageStore.getInstance().removeMessage(messageId)
                    }
                    if (remoteMessage == null) {
                        result.setResult(null)
                        return
                    }
                    // The id is marked consumed only after a message was actually found.
                    handler.consumedInitialMessages[messageId] = true
                    val dict = MessageConverter.toMap(remoteMessage)
                    // A notification map recovered from the store is attached only when the
                    // rebuilt message has no notification of its own.
                    if (remoteMessage.getNotification() == null && notificationMap != null) {
                        dict["notification"] = notificationMap
                    }
                    result.setResult(dict)
                } catch (e: Exception) {
                    // Any exception in this lookup completes the source with that exception
                    // instead of a result.
                    result.setException(e)
                }
            }
        }
    }
}
