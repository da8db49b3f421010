/*
 * Routes many unrelated callbacks through one object, where each method casts the held target to
 * the type it expects and acts on it. Purchase history records become plugin history records. A
 * terms-and-conditions reply is parsed and shown on a bottom sheet. Channel messages either change
 * a camera setting or read a preference, depending on kind. An impression task logs a conversion
 * flag and fans the message out to listeners, and a test checks a campaign's triggers against an
 * event name. Each cast is unchecked, so calling a method whose target has another type throws
 * ClassCastException.
 */
package app.callbacks

import adapters.ImpressionIdListener

import android.util.Log

import androidx.fragment.app.e1_2

import campaigns.CampaignContent

import channel.BinaryReply
import channel.MessageChannel
import io.flutter.plugin.common.MethodChannel

import com.android.billingclient.api.PurchaseHistoryRecord
import com.android.billingclient.api.a_2
import com.google.android.exoplayer2.k_2
import com.google.android.exoplayer2.x_2
import com.google.gson.Gson
import com.caldanix.android.onboarding.ui.login.ui.bottomsheet.TermConditionRes

import errorhandlers.IndexedErrorHandler

import eventmodel.EventPayload

import events.EventReceiver

import functions.Condition
import functions.Procedure

import impressions.EventPublisher
import impressions.ImpressionTask

import io.flutter.plugins.inapppurchase.Messages
import io.flutter.plugins.inapppurchase.r_2

import java.util.ArrayList

import logging.AppLogger as Logger

import app.config.LiveVideoMapper

import messages.BannerMessage
import messages.CardMessage
import messages.ImageOnlyMessage
import messages.MessageType
import messages.ModalMessage

import network.ApiRequest

import playerevents.ListenerList

import prefs.PreferencesApi
import prefs.PreferencesOptions

import results.ResultSource

import runnables.IndexedRunnable

import app.network.TermsBottomSheet

// Shared callback object; [kind] selects the branch used when handling channel messages.
class MultiCallback(
    val target: Any,
    val kind: Int
) : ListenerList.Event,
    ResultSource.IntCallback,
    Procedure,
    Condition,
    ApiRequest.ResponseListener,
    EventReceiver,
    MessageChannel.Handler {

    // Converts billing purchase history records into the plugin's history response.
    fun sendPurchaseHistory(result: a_2, records: MutableList<PurchaseHistoryRecord>?) {
        val callback = target as Messages.y_2<Messages.q_2>
        val converted = r_2.a(result)
        // A null records list gives an empty purchases list rather than an error, so a response is
        // still sent.
        val list: List<Messages.p_2> = if (records == null) {
            emptyList()
        } else {
            val turns = ArrayList<Messages.p_2>()
            for (turn in records) {
                // Fields are read from the record's JSON object c; optLong gives 0 when
                // purchaseTime is absent.
                val purchaseTime = turn.c.optLong("purchaseTime")
                val jsonObject = turn.c
                // "token" is preferred, then "purchaseToken", then an empty string when neither
                // key exists.
                val token = jsonObject.optString("token", jsonObject.optString("purchaseToken"))
                val productIds = ArrayList<String>()
                // A productIds array wins over a single productId. For example,
                // {"productIds":["a","b"]} gives [a, b], {"productId":"a"} gives [a], and neither
                // key gives an empty list.
                if (jsonObject.has("productIds")) {
                    val idArray = jsonObject.optJSONArray("productIds")
                    // optJSONArray returns null when the value is not an array, which leaves
                    // productIds empty.
                    if (idArray != null) {
                        for (i in 0..<idArray.length()) {
                            productIds.add(idArray.optString(i))
                        }
                    }
                } else if (jsonObject.has("productId")) {
                    productIds.add(jsonObject.optString("productId"))
                }
                val payload = jsonObject.optString("developerPayload")
                // quantity defaults to 1 when missing and is widened to Long.
                val num = jsonObject.optInt(
                    "quantity",
                    1
                ).toLong()
                val historyRecord = Messages.p_2()
                historyRecord.a = num ?: throw IllegalStateException("Nonnull field \"quantity\" is null.")
                historyRecord.b = purchaseTime ?: throw IllegalStateException("Nonnull field \"purchaseTime\" is null.")
                historyRecord.c = payload
                // If turn.a or turn.b is null, an IllegalStateException escapes the loop and
                // callback.success is never reached.
                historyRecord.d = turn.a ?: throw IllegalStateException("Nonnull field \"originalJson\" is null.")
                historyRecord.e = token ?: throw IllegalStateException("Nonnull field \"purchaseToken\" is null.")
                historyRecord.f = turn.b ?: throw IllegalStateException("Nonnull field \"signature\" is null.")
                historyRecord.g = productIds
                turns.add(historyRecord)
            }
            turns
        }
        val response = Messages.q_2()
        response.a = converted
        response.b = list ?: throw IllegalStateException("Nonnull field \"purchases\" is null.")
        // One reply is sent, only after every record has been converted.
        callback.success(response)
    }

    override fun onTermsResponse(response: Any?) {
        val result = target as TermsBottomSheet
        val response = response as String
        // Loading is hidden before parsing, so the indicator is cleared whatever the outcome.
        result.setLoadingVisible(false)
        try {
            val termsconditionres =
                Gson().fromJson(response, TermConditionRes::class.java) as TermConditionRes
            // A success code other than 1, a missing data block or missing htmlContent each show
            // the server's message with no content. Each path calls showTermsContent exactly once.
            if (termsconditionres.success != 1) {
                result.showTermsContent(null, termsconditionres.message)
                return
            }
            val data = termsconditionres.data
            if (data == null) {
                result.showTermsContent(null, termsconditionres.message)
                return
            }
            val termsConditionData = termsconditionres.data!!
            if (termsConditionData.htmlContent == null) {
                result.showTermsContent(null, termsconditionres.message)
                return
            }
            result.showTermsContent(termsConditionData.htmlContent, null)
        } catch (error: Exception) {
            result.showTermsContent(null, "Server error! please try again.")
        }
    }

    fun replyInt(value: Int) {
        // target must be a MethodChannel.Result; the int is sent as its success value.
        val result = target as MethodChannel.Result
        result.success(value)
    }

    override fun forwardEvent(event: Any?) {
        // target is invoked as a one-argument function after the event is cast to EventPayload.
        val emitter = target as Function1<Any?, Unit>
        emitter(event as EventPayload)
    }

    override fun handleMessage(
        message: Any?,
        reply: BinaryReply
    ) {
        when (kind) {
            8 -> {
                val cameraApi = target as io.flutter.plugins.camera.Messages.a_2
                val wrapped = ArrayList<Any?>()
                // The first list element is the requested value as a Double. A null value makes
                // position!! throw inside the try, so it is handed to b_2.b with resultCallback.
                val position = (message as ArrayList<*>)[0] as Double?
                val resultCallback = io.flutter.plugins.camera.n_2(wrapped, reply)
                val camera = cameraApi as io.flutter.plugins.camera.b_2
                try {
                    val request = camera.g
                    val requestedValue = position!!
                    val setting = request.a.a()
                    val divisor = setting.divisor()
                    // The stored value is the request divided by the setting's divisor. For
                    // example, 3.0 with divisor 2 gives 1.5.
                    setting.value = requestedValue / divisor
                    setting.applyTo(request.s)
                    // No reply is sent directly on this path; resultCallback is passed on to both
                    // the runnable and the error handler.
                    request.h(
                        IndexedRunnable(
                            5,
                            resultCallback,
                            setting
                        ),
                        IndexedErrorHandler(resultCallback, 4)
                    )
                } catch (exception: Exception) {
                    io.flutter.plugins.camera.b_2.b(exception, resultCallback)
                }
            }
            else -> {
                // Any kind other than 8 expects args of [key, options] and reads a preference.
                val preferences = target as PreferencesApi
                @Suppress("UNCHECKED_CAST")
                val args = message as List<Any?>
                val key = args[0] as String
                val options = args[1] as PreferencesOptions
                // A successful read is replied as a one-element list. A thrown error is turned
                // into a list by LiveVideoMapper.wrapError and still replied.
                val wrapped: List<Any?> = try {
                    listOf(preferences.readValue(key, options))
                } catch (error: Throwable) {
                    LiveVideoMapper.wrapError(error)
                }
                reply.reply(wrapped)
            }
        }
    }

    override fun invoke(state: Any) {
        val settings = target as k_2.b_2
        val renderFactory = state as x_2.c_2
        renderFactory.Q(settings.`this$0`.O)
    }

    /**
     * Test messages skip the installation-id lookup and impression logging. Listeners are notified
     * in both cases.
     */
    override fun run() {
        val eventPublisher = target as ImpressionTask
        val host = eventPublisher.publisher
        val request = eventPublisher.message
        if (!request.metadata.isTest) {
            // The installation-id lookup is asynchronous. ImpressionIdListener is run on
            // host.executor when the id succeeds, separately from logEvent below.
            val eventPublisher2 = host.installations.getId()
            val eventTask = ImpressionIdListener(host, request)
            eventPublisher2.addSuccessListener(host.executor, eventTask)
            var isConversion = false
            // A message counts as a conversion when its action is present, and a card needs both
            // actions present. For example, a card with only firstAction gives false. Unknown
            // types log an error and stay non-conversion.
            when (request.messageType) {
                MessageType.CARD -> {
                    val eventPublisher3 = request as CardMessage
                    val works = EventPublisher.isMissing(eventPublisher3.firstAction)
                    val secondMissing = EventPublisher.isMissing(eventPublisher3.secondAction)
                    if (!works && !secondMissing) {
                        isConversion = true
                    }
                }
                MessageType.MODAL -> isConversion =
                    !EventPublisher.isMissing((request as ModalMessage).action)

                MessageType.BANNER -> isConversion =
                    !EventPublisher.isMissing((request as BannerMessage).action)

                MessageType.IMAGE_ONLY -> isConversion =
                    !EventPublisher.isMissing((request as ImageOnlyMessage).action)

                else -> Log.e(
                    "FIAM.Headless",
                    "Unable to determine if impression should be counted as conversion."
                )
            }
            host.logEvent(request, "fiam_impression", isConversion)
        }
        val displayPropsCache = host.listeners
        val listenerCollection = displayPropsCache.listenerMap.values
        // One task per listener is built from the listener and the message and submitted to the
        // listener executor.
        for (listener in listenerCollection) {
            val overrideCommand = e1_2(
                3,
                listener,
                request
            )
            val scheduledExecutorService = displayPropsCache.executor
            scheduledExecutorService.execute(overrideCommand)
        }
    }

    override fun test(param: Any?): Boolean {
        val event = target as String
        val trigger = param as CampaignContent
        // A test campaign on ON_FOREGROUND returns true at once. Otherwise the result is true only
        // if some condition's trigger text or event name equals the event. For example, event
        // "purchase" matching an event named "purchase" gives true, and no match gives false.
        if (event != "ON_FOREGROUND" || !trigger.isTestCampaign()) {
            val eventArray = trigger.getTriggeringConditions()
            var found = false
            for (recommendation in eventArray) {
                if (recommendation.getTrigger().toString() == event || recommendation.getEvent().getName() == event) {
                    Logger.debug(
                        String.format(
                            "The event %s is contained in the list of triggers",
                            event
                        )
                    )
                    // The first match is logged and ends the scan.
                    found = true
                    break
                } else {
                    continue
                }
            }
            if (!found) {
                return false
            }
        }
        return true
    }
}
