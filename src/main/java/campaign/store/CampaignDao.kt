package campaign.store

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import app.campaign.CampaignModule
import cache.CacheStatsTracker
import cache.MemoryCache
import cachekey.CacheKey
import com.google.android.gms.internal.ads.qk0
import com.google.android.gms.internal.measurement.l8_2
import com.microsoft.clarity.models.DynamicConfig
import com.moengage.core.internal.model.SdkInstance
import component.Component
import event.Event
import handler.HandlerProvider
import org.json.JSONException
import org.json.JSONObject
import payload.CampaignPayloadUtils
import reference.CachedReference
import trigger.TriggerCampaignEntity
import java.net.HttpURLConnection
import java.net.URL

/**
 * Holds two collaborators whose roles depend on the constructor that was used.
 */
class CampaignDao : MemoryCache {
    /**
     * Its role depends on the constructor: a Context, a HandlerProvider or a MemoryCache; it stays
     * null after the Component constructor.
     */
    @JvmField
    var primary: Any? = null

    /**
     * Each method casts this to the type it expects, so only the matching constructor works with
     * it. Get and put need a CacheStatsTracker, reportMetric needs the report URL string, and
     * insert and fromCursor need an SdkInstance.
     */
    @JvmField
    val secondary: Any?

    constructor(context: Context) {
        primary = context
        // This String is what reportMetric parses as the base URL.
        secondary = DynamicConfig(context).reportUrl
    }

    constructor(secondary: qk0, primary: HandlerProvider) {
        this.secondary = secondary
        this.primary = primary
    }

    constructor(component: Component) {
        secondary = component
    }

    constructor(cache: MemoryCache, tracker: CacheStatsTracker) {
        primary = cache
        secondary = tracker
    }

    constructor(context: Context, sdkInstance: SdkInstance) {
        primary = context
        secondary = sdkInstance
    }

    // Reads from the wrapped cache and reports a hit or a miss to the tracker.
    override fun get(key: CacheKey): CachedReference? {
        // A null from the wrapped cache counts as a miss. A stored value counts as a hit.
        val value = (primary as MemoryCache).get(key)
        val tracker = secondary
        if (value == null) {
            (tracker as CacheStatsTracker).onCacheMiss(key)
        } else {
            (tracker as CacheStatsTracker).onCacheHit(key)
        }
        return value
    }

    override fun put(key: CacheKey, value: CachedReference?): CachedReference? {
        (secondary as CacheStatsTracker).onCachePut(key)
        // The put is counted before it reaches the wrapped cache, so it is counted even if that
        // cache throws.
        return (primary as MemoryCache).put(key, value)
    }

    // Posts a metric to the report host taken from the configured report URL.
    fun reportMetric(projectId: String, metric: String): Boolean {
        val url = URL(secondary as String)
        val path = "report/project/{pid}/metrics".replace("{pid}", projectId)
        val connection: HttpURLConnection =
            l8_2.h(url.protocol + "://" + url.host + "/" + path, "POST", emptyMap())
        l8_2.i(connection, metric)
        return l8_2.p(connection)
    }

    @Throws(JSONException::class)
    fun insert(campaign: TriggerCampaignEntity): ContentValues {
        return ContentValues().apply {
            put("campaign_id", campaign.campaignId)
            put("module", campaign.campaignModule.name)
            // The stored path is the campaign path as JSON text, which fromCursor parses back with
            // JSONObject.
            campaign.campaignPath.toString().also { path ->
                CampaignPayloadUtils.processBeforeWrite(primary as Context, secondary as SdkInstance, path)
                put("trigger_campaign_path", path)
            }
            put("primary_event_time", campaign.primaryEventTime)
            put("campaign_expiry_time", campaign.campaignExpiryTime)
            put("time_for_secondary_event", campaign.allowedDurationForSecondaryCondition)
            put("job_id", campaign.jobId)
            (campaign.lastPerformedPrimaryEvent?.run {
                JSONObject()
                    .put("enrichedEventName", template)
                    .put("enrichedEventAttribute", attribute)
            } ?: JSONObject()).also { json ->
                json.toString().also {
                    CampaignPayloadUtils.processBeforeWrite(primary as Context, secondary as SdkInstance, it)
                    put("last_primary_event", it)
                }
            }
        }
    }

    @Throws(JSONException::class)
    fun fromCursor(cursor: Cursor): TriggerCampaignEntity = cursor.run {
        // Column 0 is skipped. Columns 1 to 8 must follow the key order written by insert.
        TriggerCampaignEntity(
            getString(1),
            CampaignModule.valueOf(getString(2)),
            getString(3).also { path ->
                CampaignPayloadUtils.processAfterRead(primary as Context, secondary as SdkInstance, path)
            }.let { path ->
                JSONObject(path)
            },
            getLong(4),
            getLong(5),
            getLong(6),
            getInt(7),
            getString(8).also {
                CampaignPayloadUtils.processAfterRead(primary as Context, secondary as SdkInstance, it)
            }.let {
                JSONObject(it)
            }.takeIf {
                // Rows without an event name give a null event instead of an Event with an empty
                // name.
                it.has("enrichedEventName")
            }?.run {
                Event(
                    getString("enrichedEventName"),
                    optJSONObject("enrichedEventAttribute") ?: JSONObject()
                )
            }
        )
    }

    companion object {
        @JvmStatic
        fun create(): CampaignDao {
            return CampaignDao(qk0(), HandlerProvider())
        }
    }
}
