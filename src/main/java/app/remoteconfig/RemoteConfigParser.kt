/*
 * Turns a remote config JSON object into a ConfigPayload and then into DeviceAttributes, and
 * separately serves a value chosen by a numeric kind. parseConfig reads every key with a fallback,
 * so an empty object still yields a full payload. buildSettings then merges the payload's event
 * sets with the DeviceAttributesProvider defaults, turns status strings into booleans through
 * parseFlag and scales some intervals by 1000. It throws IllegalStateException when any status it
 * parses is neither allowed nor blocked.
 */
package app.remoteconfig

import app.storage2.c0_2
import app.storage2.l0_2
import com.google.android.gms.internal.ads.nw_2
import com.google.android.gms.internal.measurement.ab_2
import com.google.android.gms.internal.measurement.db_2
import com.google.android.gms.internal.measurement.eb_2
import com.google.android.gms.internal.measurement.fb_2
import com.google.android.gms.internal.measurement.oa_2
import com.google.android.gms.internal.measurement.ra_2
import app.feed.ui.MapUtils
import core.utils.JsonUtils
import logging.LogLevels
import attributes.DeviceAttributes
import attributes.DeviceAttributesProvider
import flags.CountedFlag
import flags.EventFlags
import flags.Flag
import flags.FlagPair
import flags.TimeoutFlag
import flags.UidFlag
import payload.ConfigPayload
import tracking.DataTracking
import org.json.JSONObject

/**
 * kind is fixed at construction and decides which source b() reads.
 */
class RemoteConfigParser(private val kind: Int) : nw_2, l0_2 {

    /**
     * Discards both arguments.
     */
    override fun a(message: String, throwable: Throwable) {}

    /**
     * Chooses by kind: 6, 7 and 8 each have their own branch, and every other value, negatives
     * included, falls through to the last one.
     */
    override fun b(): Any? {
        val list = c0_2.a
        return when (kind) {
            6 -> (fb_2.b.get() as eb_2).c()
            7 -> (oa_2.b.get() as ra_2).Z()
            // Reads the same source as kind 7 through another accessor and returns it converted
            // with toInt().
            8 -> (oa_2.b.get() as ra_2).w().toInt()
            else -> (ab_2.b.get() as db_2).c()
        }
    }

    /**
     * Ignores all three arguments.
     */
    override fun c(throwable: Throwable, message: String, value: Float) {}

    companion object {
        /**
         * Every key is optional and falls back to the default beside it, so missing keys never
         * throw. The payload is built by position, so reordering the locals or the constructor
         * parameters would silently swap same-typed values.
         */
        @JvmStatic
        fun parseConfig(configJson: JSONObject): ConfigPayload {
            // Status defaults differ per key: a missing in_s, d_t, s_log, c_s or gzip reads as
            // blocked, while a_s, i_s, g_s, p_f_s and in_st_s read as allowed.
            val adsStatus = configJson.optString("a_s", "allowed")
            val idsStatus = configJson.optString("i_s", "allowed")
            val locationStatus = configJson.optString("g_s", "allowed")
            val appSetStatus = configJson.optString("in_s", "blocked")
            val appSetStateStatus = configJson.optString("d_t", "blocked")
            val perfStatus = configJson.optString("p_f_s", "allowed")
            val svrLogStatus = configJson.optString("s_log", "blocked")
            val retryInterval = configJson.optLong("d_s_r_i", 1800L)
            val flushInterval = configJson.optLong("p_f_t", 60L)
            val batchCount = configJson.optInt("e_b_c", 30)
            val cidExpiration = configJson.optLong("cid_ex", 2419200000L)
            val mpTimeout = configJson.optLong("m_s_t", 10800L)
            // optJSONArray gives null for a missing or non-array value, and that null is handed to
            // jsonArrayToStringSet as is.
            val blockedEvents = JsonUtils.jsonArrayToStringSet(configJson.optJSONArray("b_e"), false)
            val filteredEvents = JsonUtils.jsonArrayToStringSet(configJson.optJSONArray("f_e"), false)
            val remarketingCacheTime = configJson.optLong("u_a_c_t", 1800L)
            val remarketingWhitelist = JsonUtils.jsonArrayToStringSet(configJson.optJSONArray("d_t_w_e"), false)
            val blockedUserIds = JsonUtils.jsonArrayToStringSet(configJson.optJSONArray("b_uid_r"), false)
            val mpNoCloseTimeout = configJson.optLong("dt_s_t", 10800L)
            val sesNoCloseTimeout = configJson.optLong("s_i_d", 1800L)
            val metadataFeatures = JsonUtils.jsonArrayToStringSet(configJson.optJSONArray("src_ext"), false)
            val xLogLevel = configJson.optString("log_level", "no_log")
            val blockedAppSets = JsonUtils.jsonArrayToStringSet(configJson.optJSONArray("b_ua"), false)
            val crConfig = configJson.optString("c_s", "blocked")
            val installEventStatus = configJson.optString("in_st_s", "allowed")
            // This is the only array converted with true as the second argument.
            val ptConfig = JsonUtils.jsonArrayToStringSet(configJson.optJSONArray("pt_w_o"), true)
            val weConfig = JsonUtils.jsonArrayToStringSet(configJson.optJSONArray("w_e"), false)
            val xd2Interval = configJson.optLong("b_m_d_s_i", 43200L)
            val gzipStatus = configJson.optString("gzip", "blocked")
            val cacheInterval = configJson.optLong("r_c_s_i", 604800L)
            val retryCount = configJson.optInt("r_a_b_m_r_c", 1000)

            return ConfigPayload(
                adsStatus, idsStatus, locationStatus, appSetStatus,
                appSetStateStatus, perfStatus, svrLogStatus, retryInterval,
                flushInterval, batchCount, cidExpiration, mpTimeout,
                blockedEvents, filteredEvents, remarketingCacheTime,
                remarketingWhitelist, blockedUserIds, mpNoCloseTimeout,
                sesNoCloseTimeout, metadataFeatures, xLogLevel,
                blockedAppSets, crConfig, installEventStatus,
                ptConfig, weConfig, xd2Interval, gzipStatus, cacheInterval, retryCount
            )
        }

        /**
         * Merges the remote sets with built-in defaults, so remote config can only add to them. It
         * also derives the flags and the intervals scaled by 1000. configPayload is only read.
         */
        @JvmStatic
        fun buildSettings(configPayload: ConfigPayload): DeviceAttributes {
            // The default set is copied into a fresh HashSet before addAll, so the shared default
            // stays unchanged; entries found in both collapse into one.
            val networkExceptions = HashSet(DeviceAttributesProvider.defaultFilteredEvents)
            networkExceptions.addAll(configPayload.filteredEvents)

            val ptCexps = HashSet(DeviceAttributesProvider.defaultRemarketingWhitelist)
            ptCexps.addAll(configPayload.remarketingWhitelist)

            // Each parseFlag call throws on an unrecognized status, so a bad value in any of these
            // five fields aborts the whole build.
            val adsFeatureEnabled = parseFlag(configPayload.adsStatus)
            val idsFeatureEnabled = parseFlag(configPayload.idsStatus)
            val appSetFeatureEnabled = parseFlag(configPayload.locationStatus)
            val appSetStateFeatureEnabled = parseFlag(configPayload.appSetStatus)
            val perfFeatureEnabled = parseFlag(configPayload.appSetStateStatus)
            // Pairs the idsStatus flag with the crConfig flag.
            val xLogEnabled = FlagPair(idsFeatureEnabled, parseFlag(configPayload.crConfig))
            val svrLogSizeLimit = configPayload.retryInterval
            val svrLogCountLimit = configPayload.flushInterval
            val svrLogEventsInBatchCount = configPayload.batchCount
            val disallowedReferrers = configPayload.blockedEvents
            // Scaled by 1000, so the default 1800 becomes 1800000.
            val svrLogBatchSendInterval = configPayload.remarketingCacheTime * 1000
            val svrLogErrorFlags = configPayload.blockedUserIds
            val ptCtps = configPayload.blockedAppSets
            val perfAllowed = parseFlag(configPayload.perfStatus)
            // Copied into its own HashSet, unlike blockedEvents, blockedUserIds and
            // blockedAppSets, which are passed on as the payload's own sets.
            val ptCwl = HashSet(configPayload.weConfig)
            val ptCrps = configPayload.xd2Interval
            val ptCrpr = configPayload.retryCount
            val events = EventFlags(
                svrLogSizeLimit,
                svrLogCountLimit,
                svrLogEventsInBatchCount,
                disallowedReferrers,
                networkExceptions,
                svrLogBatchSendInterval,
                ptCexps,
                svrLogErrorFlags,
                ptCtps,
                perfAllowed,
                ptCwl,
                ptCrps,
                ptCrpr
            )

            // sesNoCloseTimeout is scaled by 1000 (1800 becomes 1800000), while cidExpiration on
            // the next line is used unscaled.
            val xDT = TimeoutFlag(configPayload.sesNoCloseTimeout * 1000, configPayload.metadataFeatures)
            val xM = UidFlag(configPayload.cidExpiration, configPayload.ptConfig)
            // Unknown log level names map to 0
            val xS = CountedFlag(
                (LogLevels.levelsByName[configPayload.xLogLevel] as Int?) ?: 0,
                parseFlag(configPayload.svrLogStatus)
            )
            val mapUtils = MapUtils()
            val xD = DataTracking(parseFlag(configPayload.installEventStatus))
            val xS20 = Flag(parseFlag(configPayload.gzipStatus))
            // The default 604800 becomes 604800000.
            val xI = configPayload.cacheInterval * 1000

            return DeviceAttributes(adsFeatureEnabled, xLogEnabled, events, xDT, xM, xS, mapUtils, xD, xS20, xI)
        }

        /**
         * The match is exact and case-sensitive: "allowed" gives true and "blocked" gives false.
         * Null or anything else, such as "Allowed", throws IllegalStateException("Invalid State").
         */
        @JvmStatic
        fun parseFlag(status: String?): Boolean {
            return when (status) {
                "allowed" -> true
                "blocked" -> false
                else -> throw IllegalStateException("Invalid State")
            }
        }
    }
}
