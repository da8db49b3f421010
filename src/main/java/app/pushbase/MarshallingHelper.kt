/*
 * Converts stored push campaign rows between database form and in-memory form. Rows written by
 * toContentValues are read back as a CampaignPayload entity, as a Bundle built from the payload
 * JSON, or as a NotificationPayload mapped from that Bundle. Each payload string passes through
 * CampaignPayloadUtils both when it is written and when it is read. The read methods catch
 * failures, log them and return null, so callers must handle a null result rather than an
 * exception.
 */
package app.pushbase

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.os.Bundle
import app.model.action.CampaignPayload
import app.push.NotificationBundleMapper
import com.moengage.core.internal.model.SdkInstance
import logging.AppLogger
import notification.NotificationPayload
import org.json.JSONException
import org.json.JSONObject
import pushpayload.CampaignPayloadUtils

@Suppress("UnusedPrivateMember")
class MarshallingHelper(
    val context: Context,
    val sdkInstance: SdkInstance,
) {

    /**
     * Columns are read by position (0 id, 1 campaign id, 2 payload, 3 expiry time), so the query
     * must select them in exactly that order. Any Throwable, including a null string column
     * assigned to a non-null String, is logged and turns into null.
     */
    fun cursorToTemplateEntity(cursor: Cursor): CampaignPayload? {
        try {
            val id = cursor.getLong(0)
            val campaignId: String = cursor.getString(1)
            val expiryTime = cursor.getLong(3)
            val payload: String = cursor.getString(2)
            CampaignPayloadUtils.readStoredPayload(context, sdkInstance, payload)
            return CampaignPayload(
                id,
                expiryTime,
                campaignId,
                payload,
            )
        } catch (t: Throwable) {
            sdkInstance.logger.log(1, t) { "${tag}cursorToTemplateCampaignEntity(): " }
        }
        return null
    }

    fun toContentValues(templateCampaignEntity: CampaignPayload): ContentValues {
        val templateContentValue = ContentValues()
        // An id of -1 leaves _id out of the values, so only entities that already carry an id
        // write it.
        if (templateCampaignEntity.id != -1L) {
            templateContentValue.put("_id", templateCampaignEntity.id)
        }
        CampaignPayloadUtils.preparePayloadForStorage(context, sdkInstance, templateCampaignEntity.payload)
        templateContentValue.put("campaign_payload", templateCampaignEntity.payload)
        templateContentValue.put("expiry_time", templateCampaignEntity.expiryTime)
        templateContentValue.put("campaign_id", templateCampaignEntity.campaignId)
        return templateContentValue
    }

    fun templateBundleFromCursor(cursor: Cursor): Bundle? {
        try {
            // A cursor without a campaign_payload column gives index -1 and the method returns
            // null; text that isn't valid JSON throws JSONException, which is logged and also
            // gives null.
            val index = cursor.getColumnIndex("campaign_payload")
            if (index != -1) {
                val templateJsonString: String = cursor.getString(index)
                CampaignPayloadUtils.readStoredPayload(context, sdkInstance, templateJsonString)
                return jsonToBundle(JSONObject(templateJsonString))
            }
        } catch (e: Exception) {
            AppLogger.print(1, e) { "${tag}templateBundleFromCursor() : " }
        }
        return null
    }

    fun notificationBundleFromCursor(cursor: Cursor): NotificationPayload? {
        try {
            val index = cursor.getColumnIndex("campaign_payload")

            if (index != -1) {
                val payloadJsonString: String = cursor.getString(index)
                CampaignPayloadUtils.readStoredPayload(context, sdkInstance, payloadJsonString)
                val payloadBundle = jsonToBundle(JSONObject(payloadJsonString))
                // The payload is first flattened into a Bundle by jsonToBundle and then mapped by
                // a mapper built for this SDK instance.
                return NotificationBundleMapper(sdkInstance).toNotificationPayload(payloadBundle)
            }
        } catch (e: Exception) {
            AppLogger.print(1, e) { "${tag}notificationBundleFromCursor() : " }
        }
        return null
    }

    /**
     * Walks the object's top-level keys and copies each value under the put method for its runtime
     * type; values of types not listed, such as arrays or JSONObject.NULL, are skipped. For
     * example {"title":"Hi","count":3} yields a String "title" and an Int "count". A JSONException
     * stops the walk, and the keys copied so far are still returned.
     */
    fun jsonToBundle(jsonObject: JSONObject): Bundle {
        val bundle = Bundle()
        try {
            val jsonIterator = jsonObject.keys()
            while (jsonIterator.hasNext()) {
                val key = jsonIterator.next()
                val value = jsonObject[key]
                when (value) {
                    is String -> {
                        bundle.putString(key, value)
                    }

                    is Int -> {
                        bundle.putInt(key, value)
                    }

                    is Boolean -> {
                        bundle.putBoolean(key, value)
                    }

                    is Double -> {
                        bundle.putDouble(key, value)
                    }

                    is Float -> {
                        bundle.putFloat(key, value)
                    }

                    is Long -> {
                        bundle.putLong(key, value)
                    }

                    is JSONObject -> {
                        jsonToBundle(value)
                    }
                }
            }
        } catch (exception: JSONException) {
            AppLogger.print(1, exception) { "${tag}jsonToBundle() : " }
        }
        return bundle
    }

    /**
     * Prefix for every log message written by this class.
     */
    private val tag = "PushBase_8.3.0_MarshallingHelper "
}
