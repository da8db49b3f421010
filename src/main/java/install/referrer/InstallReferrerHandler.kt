/*
 * Reads install attribution from two inputs and pushes what it finds to analytics events, user
 * attributes and preferences: a referrer URL whose query string is read with Uri, and a raw
 * install-referrer string of &-separated key=value pairs. handleReferrer is the entry point. It
 * first reports the UTM and trackeir query parameters of the URL. It then decodes the install
 * referrer, or the URL when that is empty, through parseParams into a map and hands the map to
 * trackUtmParams. trackUtmParams filters the map, saves it as JSON under utm_Values and logs
 * First_open, so each call replaces the values saved by the call before it.
 */
package install.referrer

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.android.installreferrer.api.InstallReferrerClient
import com.caldanix.android.app.AppController
import app.analytics.AnalyticsTracker
import app.attributes.AttributeStore
import app.content.util.ViewUtils
import app.utils.AppUtils
import app.contentui.FirebaseEventTracker
import app.util2.touchSdkController
import com.caldanix.android.models.UTMModel
import com.solsavik.sdk.SolsavikEvent
import app.solsavik.SolsavikHelper
import app.tracking.AnalyticsHelper
import java.io.UnsupportedEncodingException
import java.net.URLDecoder
import java.util.HashMap
import java.util.Objects

/**
 * Turns install-referrer strings into UTM attributes for analytics, Solsavik and Firebase, and
 * records the install source in preferences.
 */
object InstallReferrerHandler {
    private var referrerClient: InstallReferrerClient? = null

    /**
     * Works in two independent stages: the URL stage runs only when referrerUrl is non-empty, and
     * the decode stage after it runs in every case. An UnsupportedEncodingException ends the call
     * quietly. Other exceptions are not caught and reach the caller, such as the
     * IllegalArgumentException that URLDecoder throws on a malformed percent escape.
     */
    @JvmStatic
    @Throws(Exception::class)
    fun handleReferrer(installReferrer: String?, referrerUrl: String) {
        if (TextUtils.isEmpty(referrerUrl)) {
            touchSdkController()
        } else {
            touchSdkController()
            val uri = Uri.parse(referrerUrl)
            uri.toString()

            touchSdkController()

            // Only the six recognised keys are collected. Matching is case-insensitive, but the
            // attribute and event param are always written under the lower-case name. The
            // install_param event and the tracked event below are sent even when no key matched.
            val attributeStore = AttributeStore()
            val event = SolsavikEvent("iRAevzfgMC")
            val queryParameterKeys = uri.queryParameterNames
            if (queryParameterKeys != null && !queryParameterKeys.isEmpty()) {
                val keyIterator = queryParameterKeys.iterator()
                while (keyIterator.hasNext()) {
                    val key = keyIterator.next()
                    // getQueryParameter is called with the key as spelled in the URL, so a key
                    // written UTM_Source still finds its value.
                    if (key.equals("utm_source", ignoreCase = true)) {
                        val value = Uri.parse(referrerUrl).getQueryParameter(key)
                        attributeStore.putAttribute(value, "utm_source")
                        event.param1 = value
                    }
                    if (key.equals("utm_medium", ignoreCase = true)) {
                        val value = Uri.parse(referrerUrl).getQueryParameter(key)
                        attributeStore.putAttribute(value, "utm_medium")
                        event.param2 = value
                    }
                    if (key.equals("utm_campaign", ignoreCase = true)) {
                        val value = Uri.parse(referrerUrl).getQueryParameter(key)
                        attributeStore.putAttribute(value, "utm_campaign")
                        event.param3 = value
                    }

                    if (key.equals("utm_term", ignoreCase = true)) {
                        val value = Uri.parse(referrerUrl).getQueryParameter(key)
                        attributeStore.putAttribute(value, "utm_term")
                        event.param4 = value
                    }

                    if (key.equals("trackeir_id", ignoreCase = true)) {
                        val value = Uri.parse(referrerUrl).getQueryParameter(key)
                        attributeStore.putAttribute(value, "trackeir_id")
                        event.param5 = value
                    }
                    if (key.equals("trackeir_referrer", ignoreCase = true)) {
                        val value = Uri.parse(referrerUrl).getQueryParameter(key)
                        attributeStore.putAttribute(value, "trackeir_referrer")
                        event.param6 = value
                    }
                }
            }
            AnalyticsHelper.setUserAttribute(AnalyticsTracker.mApplication, "", "USER_ATTRIBUTE_USER_FIRST_NAME")
            AnalyticsTracker.sendEvent(attributeStore, "install_param")
            SolsavikHelper.track(event)
            val main_ReferrerUrl = Uri.parse(referrerUrl)
            val campaignName = main_ReferrerUrl.queryParameterNames
            // A second pass over the same keys; unlike the first pass it skips null or empty
            // values, so utm_term= with no value sets no user attribute here.
            if (campaignName != null && !campaignName.isEmpty()) {
                val iterator = campaignName.iterator()
                while (iterator.hasNext()) {
                    val key = iterator.next()
                    if (key.equals("utm_source", ignoreCase = true)) {
                        val value = Uri.parse(referrerUrl).getQueryParameter(key)
                        if (value != null && !TextUtils.isEmpty(value)) {
                            AnalyticsHelper.setUserAttribute(AnalyticsTracker.mApplication, value, "utm_source")
                        }
                    }
                    if (key.equals("utm_medium", ignoreCase = true)) {
                        val value = Uri.parse(referrerUrl).getQueryParameter(key)
                        if (value != null && !TextUtils.isEmpty(value)) {
                            AnalyticsHelper.setUserAttribute(AnalyticsTracker.mApplication, value, "utm_medium")
                        }
                    }


                    if (key.equals("utm_campaign", ignoreCase = true)) {
                        val value = Uri.parse(referrerUrl).getQueryParameter(key)
                        if (value != null && !TextUtils.isEmpty(value)) {
                            AnalyticsHelper.setUserAttribute(AnalyticsTracker.mApplication, value, "utm_campaign")
                        }
                    }

                    if (key.equals("utm_term", ignoreCase = true)) {
                        val value = Uri.parse(referrerUrl).getQueryParameter(key)
                        if (value != null && !TextUtils.isEmpty(value)) {
                            AnalyticsHelper.setUserAttribute(AnalyticsTracker.mApplication, value, "utm_term")
                        }
                    }

                    if (key.equals("trackeir_id", ignoreCase = true)) {
                        val value = Uri.parse(referrerUrl).getQueryParameter(key)
                        if (value != null && !TextUtils.isEmpty(value)) {
                            AnalyticsHelper.setUserAttribute(AnalyticsTracker.mApplication, value, "trackeir_id")
                        }
                    }
                    if (key.equals("trackeir_referrer", ignoreCase = true)) {
                        val value = Uri.parse(referrerUrl).getQueryParameter(key)
                        if (value != null && !TextUtils.isEmpty(value)) {
                            AnalyticsHelper.setUserAttribute(AnalyticsTracker.mApplication, value, "trackeir_referrer")
                        }
                    }
                }
            }

        }
        // Without a stored install referrer the source is the Play Store; parse the referrer URL instead
        if (ViewUtils.isEmpty(installReferrer)) {
            // Both the user attribute and the install_source preference are set to play_store
            // before any parsing, so they stay set even if decoding or splitting returns early.
            AnalyticsHelper.setUserAttribute(AnalyticsTracker.mApplication, "play_store", "first_install_referrer")
            AppController.getInstance().preferences.editor.putString("install_source", "play_store").apply()
            val referrer: String
            try {
                // Decoding happens before splitting, so an encoded %26 inside a value becomes a
                // separator: utm_campaign=a%26b yields the pieces utm_campaign=a and b.
                referrer = URLDecoder.decode(referrerUrl, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                return
            }
            // dropLastWhile removes trailing empty pieces, so an empty string ends as an empty
            // array and returns below, while "a=1&b=2&" gives two pieces.
            val keyValue = referrer.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (keyValue.isEmpty()) {
                return
            }
            val params = parseParams(keyValue)
            trackUtmParams(params)
            // Returning here keeps the install-referrer branch below from also running.
            return
        }
        val referrer: String
        try {
            referrer = URLDecoder.decode(installReferrer, "UTF-8")
        } catch (e: UnsupportedEncodingException) {
            return
        }
        val keyValue = referrer.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        if (keyValue.isEmpty()) {
            return
        }
        val params = parseParams(keyValue)
        trackUtmParams(params)
        // If params has entries but no utm_source, this call writes neither install_source nor
        // first_install_referrer.
        if (params.containsKey("utm_source")) {
            AppController.getInstance().preferences.editor.putString("install_source", params["utm_source"]).apply()
            val firstSrc = Objects.requireNonNull<String>(params["utm_source"])
            AnalyticsHelper.setUserAttribute(AnalyticsTracker.mApplication, firstSrc, "first_install_referrer")
        }
        // params is empty when no piece carried a value, as with the install referrer "foo" or
        // "a=". trackUtmParams has already run once with that empty map and saved an all-null
        // model, so this fallback saves utm_Values again from the URL and logs a second
        // First_open.
        if (params.isEmpty()) {
            AnalyticsHelper.setUserAttribute(AnalyticsTracker.mApplication, "play_store", "first_install_referrer")
            AppController.getInstance().preferences.editor.putString("install_source", "play_store").apply()
            val referrer: String
            try {
                referrer = URLDecoder.decode(referrerUrl, "UTF-8")
            } catch (e: UnsupportedEncodingException) {
                return
            }
            val keyValue = referrer.split("&".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (keyValue.isEmpty()) {
                return
            }
            val params = parseParams(keyValue)
            trackUtmParams(params)
        }
    }

    /**
     * Splits each piece on = and keeps only the first two parts. "utm_source=google" maps
     * utm_source to google, and "a=b=c" maps a to b. "gclid=" loses its trailing empty part and is
     * skipped. Keys are case-sensitive, and a repeated key keeps its last value. An empty array
     * gives an empty map.
     */
    @JvmStatic
    fun parseParams(pairs: Array<String>): HashMap<String, String> {
        val urlMap = HashMap<String, String>()
        var keyValue: Array<String>
        for (pair in pairs) {
            keyValue = pair.split("=".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (keyValue.size > 1) {
                urlMap[keyValue[0]] = keyValue[1]
                touchSdkController()
            }
        }
        return urlMap
    }

    /**
     * Each of eight keys is copied into the UTMModel and the bundle only when it is present, not
     * empty per ViewUtils.isEmpty, and not the literal "(not set)". Otherwise the model field is
     * set to null and the bundle gets no entry. utm_source and utm_medium also treat "organic", in
     * any case, as absent.
     */
    @JvmStatic
    fun trackUtmParams(params: HashMap<String, String>) {
        var value = ""
        val utmValue = UTMModel()
        val bundle = Bundle()
        if (params.containsKey("utm_source") && !ViewUtils.isEmpty(params.get("utm_source")) && params.get("utm_source") != "(not set)") {
            value = Objects.requireNonNull<String>(params.get("utm_source"))
            // Example: {utm_source=Organic, utm_campaign=spring} leaves UTM_SOURCE null and puts
            // only utm_campaign=spring in the bundle.
            if (!value.equals("organic", ignoreCase = true)) {
                utmValue.setUTM_SOURCE(params.get("utm_source"))
                bundle.putString("utm_source", params.get("utm_source"))
                touchSdkController()
            } else {
                utmValue.setUTM_SOURCE(null)
                touchSdkController()
            }
        } else {
            utmValue.setUTM_SOURCE(null)
            touchSdkController()
        }
        if (params.containsKey("utm_campaign") && !ViewUtils.isEmpty(params.get("utm_campaign")) && params.get("utm_campaign") != "(not set)") {
            utmValue.setUTM_Campaign(params.get("utm_campaign"))
            bundle.putString("utm_campaign", params.get("utm_campaign"))
            touchSdkController()
        } else {
            utmValue.setUTM_Campaign(null)
            touchSdkController()
        }
        if (params.containsKey("utm_medium") && !ViewUtils.isEmpty(params.get("utm_medium"))) {
            value = Objects.requireNonNull<String>(params.get("utm_medium"))
            // Here "(not set)" is tested after the organic check, with the same outcome: either
            // value nulls UTM_MEDIUM.
            if (!value.equals("organic", ignoreCase = true) && params.get("utm_medium") != "(not set)") {
                utmValue.setUTM_MEDIUM(params.get("utm_medium"))
                bundle.putString("utm_medium", params.get("utm_medium"))
                touchSdkController()
            } else {
                utmValue.setUTM_MEDIUM(null)
                touchSdkController()
            }
        } else {
            utmValue.setUTM_MEDIUM(null)
            touchSdkController()
        }
        if (params.containsKey("utm_term") && !ViewUtils.isEmpty(params.get("utm_term")) && params.get("utm_term") != "(not set)") {
            utmValue.setUTM_TERM(params.get("utm_term"))
            bundle.putString("utm_term", params.get("utm_term"))
            touchSdkController()
        } else {
            utmValue.setUTM_TERM(null)
            touchSdkController()
        }
        if (params.containsKey("utm_content") && !ViewUtils.isEmpty(params.get("utm_content")) && params.get("utm_content") != "(not set)") {
            utmValue.setUTM_CONTENT(params.get("utm_content"))
            bundle.putString("utm_content", params.get("utm_content"))
            touchSdkController()
        } else {
            utmValue.setUTM_CONTENT(null)
            touchSdkController()
        }
        if (params.containsKey("gclid") && !ViewUtils.isEmpty(params.get("gclid")) && params.get("gclid") != "(not set)") {
            utmValue.setUTM_GCLID(params.get("gclid"))
            bundle.putString("gclid", params.get("gclid"))
            touchSdkController()
        } else {
            utmValue.setUTM_GCLID(null)
            touchSdkController()
        }
        if (params.containsKey("trackeir_id") && !ViewUtils.isEmpty(params.get("trackeir_id")) && params.get("trackeir_id") != "(not set)") {
            // trackeir_id and trackeir_referrer fill the UTM_BRANCH fields of the model but keep
            // their own names in the bundle.
            utmValue.setUTM_BRANCH_ID(params.get("trackeir_id"))
            bundle.putString("trackeir_id", params.get("trackeir_id"))
            touchSdkController()
        } else {
            utmValue.setUTM_BRANCH_ID(null)
            touchSdkController()
        }
        if (params.containsKey("trackeir_referrer") && !ViewUtils.isEmpty(params.get("trackeir_referrer")) && params.get("trackeir_referrer") != "(not set)") {
            utmValue.setUTM_BRANCH_REFERRER(params.get("trackeir_referrer"))
            bundle.putString("trackeir_referrer", params.get("trackeir_referrer"))
            touchSdkController()
        } else {
            utmValue.setUTM_BRANCH_REFERRER(null)
            touchSdkController()
        }
        bundle.toString()
        touchSdkController()
        // utm_Values is overwritten on every call, so the last call to trackUtmParams decides what
        // is stored. First_open is logged on every call as well, with an empty bundle when nothing
        // passed the filters.
        val data = AppUtils.toJson(utmValue)
        AppController.getInstance().preferences.editor.putString("utm_Values", data).apply()
        FirebaseEventTracker.logEvent("First_open", bundle)
    }
}
