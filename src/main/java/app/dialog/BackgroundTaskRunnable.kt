/*
 * Carries out one of several unrelated jobs, picked by an integer task type, and casts the two
 * untyped payloads to whatever that case expects. Pairing a type with the wrong payloads fails
 * with a ClassCastException at the cast. Some cases clean up in finally blocks or take a shared
 * lock, and some report results through a callback holder instead of throwing. Any type not
 * matched by 0 to 8 falls through to the HTTP metric case.
 */
package app.dialog

import android.content.Context
import android.media.AudioTrack
import app.bridge3.InAppMessageDisplay
import app.cards3.CardController
import app.cards3.CardsInstanceRegistry
import app.cards3.addMetadataProperties
import app.repository.VideoRepository
import app.state.EventProperties
import audiosink.SinkReleaser
import callbacks.CallbackHolder
import cards.CardParser
import cards.CardsBL
import cards.Evaluator
import cards.TrackCardDeliveredLog
import cards.TrackCardDeliveredPrefixLog
import io.flutter.plugin.common.MethodCall as FlutterMethodCall
import channel.MessageChannel
import com.google.android.exoplayer2.audio.DefaultAudioSink
import com.google.firebase.messaging.FirebaseMessaging
import com.moengage.core.internal.model.SdkInstance
import com.caldanix.android.database.entity.VideoWatchData
import app.download.DownloadInfo
import app.download2.DownloadManager2
import events.TrackEventTask
import firebase.AnalyticsHelper
import inapp.InAppModule
import com.moengage.core.internal.SdkInstanceManager
import io.flutter.plugins.camera.Messages
import perf.TraceRegistry
import playback.PlaybackRate
import playback.PlaybackRateHolder
import com.moengage.core.internal.executor.Job

// Runs one of several posted tasks, chosen by taskType, with its two payloads.
class BackgroundTaskRunnable(
    val taskType: Int,
    val payload1: Any?,
    val payload2: Any?
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                // The node is removed in finally, so it leaves networkUtils even when its runnable
                // throws. The exception still propagates afterwards.
                val node = payload1 as NetworkUtils.Node
                val networkUtils = payload2 as NetworkUtils
                try {
                    node.runnable.run()
                } finally {
                    networkUtils.removeNode(node)
                }
            }
            1 -> {
                // The finally block makes sure the releaser is notified and f0 is decremented even
                // if flush or release throws.
                val track = payload1 as AudioTrack
                val releaser = payload2 as SinkReleaser
                try {
                    track.flush()
                    track.release()
                } finally {
                    releaser.onReleased()
                    // f0 is changed only while holding the d0 lock. When it reaches exactly zero,
                    // e0 is shut down and set to null.
                    synchronized(DefaultAudioSink.d0) {
                        DefaultAudioSink.f0 -= 1
                        if (DefaultAudioSink.f0 == 0) {
                            DefaultAudioSink.e0.shutdown()
                            DefaultAudioSink.e0 = null
                        }
                    }
                }
            }
            2 -> {
                // For each stored card that is new and passes canShowCard2, a card-delivered event
                // is queued and the card's status is looked up. Any throwable is logged at level 1
                // and not rethrown.
                val controller = payload1 as CardController
                val context = payload2 as Context
                val sdkInstance = controller.instance
                val cardsBl = CardsBL(sdkInstance)
                try {
                    sdkInstance.logger.log(tag = TrackCardDeliveredLog(cardsBl))
                    val cardDeliveryHandler = CardsInstanceRegistry.getDeliveryHandler(context, sdkInstance)
                    val allCards = cardDeliveryHandler.localRepository.getAllCards()
                    if (allCards.isNotEmpty()) {
                        val parser = CardParser(sdkInstance.logger)
                        val cardMetaList = parser.toCardMetas(allCards)
                        val evaluator = Evaluator(sdkInstance.logger)
                        // The time is read once, so every card is evaluated against the same
                        // instant.
                        val currentTime = System.currentTimeMillis()
                        for (cardMeta in cardMetaList) {
                            if (cardMeta.isNewCard && evaluator.canShowCard2(cardMeta, currentTime)) {
                                val eventProperties = EventProperties()
                                addMetadataProperties(cardMeta.metaData, cardMeta.category, eventProperties)
                                // The delivered event is marked non-trackable before it is queued.
                                eventProperties.trackable = false
                                val appId = sdkInstance.instanceMeta.instanceId
                                val accountSdkInstance = SdkInstanceManager.getInstance(appId)
                                // If no instance is registered under the instance id, the event is
                                // skipped, but getCardStatus still runs for the card.
                                if (accountSdkInstance != null) {
                                    val trackEventTask = TrackEventTask(context, eventProperties, accountSdkInstance, "MOE_CARD_DELIVERED")
                                    accountSdkInstance.taskHandler.submit(Job("TRACK_EVENT", false, trackEventTask))
                                }
                                cardDeliveryHandler.getCardStatus(cardMeta.cardId)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    sdkInstance.logger.log(1, e, tag = TrackCardDeliveredPrefixLog(cardsBl))
                }
            }
            3 -> {
                val sdkInstance2 = payload1 as SdkInstance
                val context2 = payload2 as Context
                // Starts the in-app controller for the given instance on this thread.
                InAppModule.getController(sdkInstance2).start(context2)
            }
            4 -> {
                val playbackRateHolder = payload1 as PlaybackRateHolder
                val rate = payload2 as PlaybackRate
                // Every listener receives the same player instance and rate, in iteration order.
                val listenerIterator = playbackRateHolder.player.getListeners().iterator()
                while (listenerIterator.hasNext()) {
                    listenerIterator.next().onRateChanged(playbackRateHolder.player.getInstance(), rate)
                }
            }
            5 -> {
                val callback = payload1 as VideoRepository.Callback
                val data = payload2 as VideoWatchData
                // Inserts the watch data through the repository's dao directly on the thread
                // running this task.
                callback.`this$0`.dao.insertItem(data)
            }
            6 -> {
                val downloadManager2 = payload1 as DownloadManager2
                val downloadInfo = payload2 as DownloadInfo
                // Listeners are notified while the download manager's lock is held, so other code
                // that takes the same lock cannot change the set mid-loop.
                synchronized(downloadManager2.lock) {
                    val listenerIterator = downloadManager2.listeners.iterator()
                    // Each registered listener is notified.
                    while (listenerIterator.hasNext()) {
                        listenerIterator.next().onDownloadChanged(downloadInfo)
                    }
                }
            }
            7 -> {
                val cameraEventSender = payload1 as io.flutter.plugins.camera.g_2
                val message = payload2 as String
                val cameraErrorEvent = io.flutter.plugins.camera.q_2()
                val flutterPigeonError = cameraEventSender.c
                val codecName = "dev.flutter.pigeon.camera_android.CameraEventApi.error"
                // The channel name is the fixed CameraEventApi.error string with b appended to it.
                val messageChannel = codecName + flutterPigeonError.b
                val codec = Messages.d_2.d
                val messageChannel2 = MessageChannel(
                    flutterPigeonError.a,
                    messageChannel,
                    codec,
                    null
                )
                // The message is sent as a one-element list. The reply is handed to an
                // InAppMessageDisplay built with type 3, the q_2 object and the channel name
                // string.
                messageChannel2.send(ArrayList(listOf(message)), InAppMessageDisplay(3, cameraErrorEvent, messageChannel))
            }
            8 -> {
                val analyticsHelper = payload1 as AnalyticsHelper
                val callbackHolder = payload2 as CallbackHolder
                try {
                    // The result map stays empty unless the helper is named "[DEFAULT]".
                    val exists = HashMap<String, Any?>()
                    // If the helper has been deleted, this throws, and the exception goes to
                    // setException below.
                    analyticsHelper.checkNotDeleted()
                    if (analyticsHelper.name == "[DEFAULT]") {
                        exists["AUTO_INIT_ENABLED"] = FirebaseMessaging.d().f.b()
                    }
                    callbackHolder.setResult(exists)
                } catch (e: Exception) {
                    callbackHolder.setException(e)
                }
            }
            else -> {
                val flutterMethodCall = payload1 as FlutterMethodCall
                val callbackHolder2 = payload2 as CallbackHolder
                // The trace is found by the handle argument, updated, stopped and removed. Any
                // Exception, such as from a missing handle or a non-string attribute value, is
                // reported through setException.
                val traces = TraceRegistry.httpMetrics
                try {
                    val handle = flutterMethodCall.argument("handle") as Int
                    val map = flutterMethodCall.argument("attributes") as Map<*, *>
                    val httpResponseCode = flutterMethodCall.argument("httpResponseCode") as Int?
                    val requestPayloadSize = flutterMethodCall.argument("requestPayloadSize") as Int?
                    val responseContentType = flutterMethodCall.argument("responseContentType") as String?
                    val responsePayloadSize = flutterMethodCall.argument("responsePayloadSize") as Int?
                    val trace = traces[handle]
                    // An unknown handle completes with a null result and leaves the registry
                    // untouched.
                    if (trace == null) {
                        callbackHolder2.setResult(null)
                        return
                    }
                    val httpMetric = trace.metric
                    // Each optional argument is applied only when present, so an absent argument
                    // leaves that field of the metric as it was.
                    if (httpResponseCode != null) {
                        httpMetric.setHttpResponseCode(httpResponseCode)
                    }
                    if (requestPayloadSize != null) {
                        httpMetric.setRequestPayloadSize(requestPayloadSize)
                    }
                    if (responseContentType != null) {
                        httpMetric.setResponseContentType(responseContentType)
                    }
                    if (responsePayloadSize != null) {
                        httpMetric.setResponsePayloadSize(responsePayloadSize)
                    }
                    val mapIterator = map.keys
                    for (o in mapIterator) {
                        val key = o as String
                        // Attributes whose value is null are skipped.
                        val value = map[o] as String?
                        if (value != null) {
                            trace.putAttribute(key, value)
                        }
                    }
                    trace.stop()
                    // The trace is removed after stopping, so a repeated call with the same handle
                    // only returns null.
                    traces.remove(handle)
                    callbackHolder2.setResult(null)
                } catch (e: Exception) {
                    callbackHolder2.setException(e)
                }
            }
        }
    }
}
