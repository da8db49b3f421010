/*
 * Holds one target and implements many callback interfaces, and each method casts target to the
 * type it expects. Only onMessage reads kind: 8 replies with the camera exposure step, and any
 * other value serves a preferences lookup. The remaining methods cover value handoff, storage
 * work, purchase replies and a campaign time-window filter.
 */
package app.dispatch

import android.view.ViewConfiguration
import callbacks.CampaignFilter
import callbacks.ProvidedValue
import camerasupport.ErrorCallback
import campaigns.Campaign
import channel.MessageChannel
import channel.Reply
import config.ConfigUpdate
import deferred.DeferredValue
import deferred.ValueProvider
import io.flutter.plugins.camera.Messages
import io.flutter.plugins.sharedpreferences.SharedPreferencesPigeonOptions
import mediautil.Listeners
import observers.UpdateObserver
import persistence.StoreOperation
import placement.PlacementConfig
import predicates.Filter
import replies.ErrorReplies
import sync.Guard
import tasks.TaskResult

class TaskCallback(@JvmField val target: Any?, @JvmField val kind: Int) :
    Guard.GuardedWork, Listeners.Event, com.google.android.exoplayer2.source.l_2.a_2, UpdateObserver,
    DeferredValue.Handler, Filter, ErrorCallback, MessageChannel.Handler {

    override fun handle(provider: ValueProvider) {
        val holder = target as ProvidedValue
        // Pulls the value from the provider at once and stores it on the holder target.
        holder.value = provider.get()
    }

    override fun onError(code: String?, message: String?) {
        (target as Messages.r_2).a(Messages.FlutterError(null, "setExposureModeFailed", "Could not set exposure mode."))
    }

    override fun onUpdate(configValues: ConfigUpdate.Values?) {
        (target as PlacementConfig).configSource.javaClass
    }

    fun getMaxFlingVelocity(): Int? {
        // Returns the scaled maximum fling velocity of the ViewConfiguration held as target.
        return (target as ViewConfiguration).scaledMaximumFlingVelocity
    }

    override fun onMessage(o: Any?, reply: Reply) {
        when (kind) {
            8 -> {
                val api = target as Messages.a_2
                var list: ArrayList<Any?> = ArrayList()
                try {
                    list.add(0, (api as io.flutter.plugins.camera.b_2).g.a.a().getExposureStep())
                } catch (e: Throwable) {
                    // On any Throwable, the error list replaces the reply, so a reply is always
                    // sent.
                    list = Messages.b(e)
                }
                reply.reply(list)
            }
            else -> {
                val api = target as tb0.c_2
                // Expects the key String first and the options second; the result is replied as a
                // single-element list, or as a wrapped error.
                val args = o as List<Any?>
                val key = args[0] as String
                val options = args[1] as SharedPreferencesPigeonOptions
                val result: List<Any?> = try {
                    listOf(api.b(key, options))
                } catch (e: Throwable) {
                    ErrorReplies.wrap(e)
                }
                reply.reply(result)
            }
        }
    }

    override fun execute(): Any? {
        // Runs the stored operation on the caller's thread and returns its result unchanged.
        return (target as StoreOperation).perform()
    }

    fun reportPurchaseResult(billingResult: com.android.billingclient.api.a_2) {
        val callback = target as io.flutter.plugins.inapppurchase.Messages.y_2
        val result = io.flutter.plugins.inapppurchase.r_2.a(billingResult)
        val response = io.flutter.plugins.inapppurchase.Messages.g_2()
        response.a = result
        // The response pairs the converted result with an empty string in its second field.
        response.b = ""
        callback.success(response)
    }

    override fun invoke(o: Any?) {
        (o as TaskResult).javaClass
    }

    // Outside test mode, only campaigns whose active window contains the current time pass
    override fun test(o: Any?): Boolean {
        val filter = target as CampaignFilter
        // The campaign must be non-null when test mode is off, because the !! on it throws
        // otherwise.
        val campaign = o as Campaign?
        if (!filter.testMode.enabled) {
            val start: Long
            val end: Long
            if (campaign!!.getPayloadType().equals(Campaign.PayloadType.VANILLA_PAYLOAD)) {
                start = campaign.getVanillaPayload().getStartTime()
                end = campaign.getVanillaPayload().getEndTime()
            } else {
                if (!campaign.getPayloadType().equals(Campaign.PayloadType.EXPERIMENTAL_PAYLOAD)) {
                    // Payload types other than vanilla and experimental never pass outside test
                    // mode.
                    return false
                }
                start = campaign.getExperimentalPayload().getStartTime()
                end = campaign.getExperimentalPayload().getEndTime()
            }
            val now = filter.clock.now()
            // Both bounds are exclusive: with start 100 and end 200, now = 150 passes, while 100
            // or 200 fail.
            return now > start && now < end
        }
        return true
    }
}
