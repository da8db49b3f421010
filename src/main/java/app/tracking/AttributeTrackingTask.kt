/*
 * Sends a device attribute as a tracking event only when it differs from the last stored copy,
 * unless tracking is forced. The run method gets the SDK instance from the handler's context and
 * stops early if the SDK is disabled. It then keeps only DEVICE attributes with primitive values
 * and compares the new record against the one in the local store. If they differ, it sends the
 * event and saves the new record. Any throwable is caught and logged rather than rethrown.
 */
package app.tracking

import android.content.Context
import bt.AttributeErrorLog
import bt.AttributeSkipLog
import bt.AttributeTrackingLog
import bt.AttributeUpdateLog
import com.google.android.gms.internal.ads.lz_2
import org.json.JSONObject
import logging.AppLogger
import st.AttributeType
import st.CardAttribute
import st.Event2
import com.moengage.core.internal.SdkInstanceHelper

internal class AttributeTrackingTask(
    private val handler: AttributeHandler,
    private val context: Context,
    private val attribute: CardAttribute,
    private val isForced: Boolean,
) : Runnable {

    override fun run() {
        val attributeContext = handler.attributeContext
        val sdkInstance = attributeContext.sdkInstance
        try {
            AppLogger.log(
                sdkInstance.logger,
                message = AttributeTrackingLog(attributeContext, attribute, isForced)
            )

            if (!DownloadContentHandler.isSdkEnabled(
                    context,
                    sdkInstance
                )
            ) {
                return
            }
            val name = attribute.type
            val valueProvider = attribute.name
            val value = attribute.value
            if (name != AttributeType.DEVICE) {
                return
            }
            // Only String, Int, Long, Double, Float and Boolean values get through; a null or a
            // Map value ends the run without a log line.
            if (value !is String && value !is Int && value !is Long && value !is Double && value !is Float && value !is Boolean) {
                return
            }

            // The value is stored as its toString text, so an Int 5 and a String "5" produce the
            // same record and count as unchanged.
            val newAttribute = lz_2(valueProvider, value.toString())
            val localStore =
                SdkInstanceHelper.getLocalStore(context, sdkInstance)
            val lastTracked = localStore.getTrackedAttribute(newAttribute.b as String)

            // unchanged attribute is only re-sent when tracking is forced
            if (!isForced && lastTracked != null && (newAttribute.b as String) == (lastTracked.b as String) && (newAttribute.c as String) == (lastTracked.c as String)) {
                AppLogger.log(
                    sdkInstance.logger,
                    message = AttributeSkipLog(attributeContext)
                )
                return
            }

            AppLogger.log(
                sdkInstance.logger,
                message = AttributeUpdateLog(attributeContext)
            )

            val properties = JSONObject()
            properties.put(valueProvider, value)
            val trackEvent = Event2(
                "EVENT_ACTION_DEVICE_ATTRIBUTE",
                properties
            )
            // The event is sent before the record is saved, so if sending throws, the old record
            // stays and a later run sends the attribute again.
            DownloadContentHandler.sendEvent(context, trackEvent, sdkInstance)
            localStore.saveTrackedAttribute(newAttribute)
        } catch (t: Throwable) {
            AppLogger.log(
                sdkInstance.logger,
                1,
                t,
                message = AttributeErrorLog(attributeContext)
            )
        }
    }
}
