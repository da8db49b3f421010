/*
 * Assembles what an outgoing SDK request needs: a base HTTPS URI picked by data center, a
 * BaseRequest carrying device info and an optional encryption key, and a RequestBuilder whose
 * interceptors follow the network config. buildInterceptorHandlers produces a string-keyed handler
 * map that buildRequest reads back by the same keys, so those keys must change together in both
 * places. createNetworkConfig calls buildDeviceInfo, which reads the unique id, opt-out state,
 * ad-id state, GAID and push service from the instance's repository. The encryption and
 * authorization flags in initConfig decide both which key is attached and which interceptors are
 * installed.
 */
package core.utils

import advertising.GaidProvider
import android.content.Context
import android.net.Uri
import app.adsource.AuthorityInterceptor
import app.adsource.DecryptionInterceptor
import app.adsource.EncryptionInterceptor
import app.adsource.ErrorResponseHandler
import app.adsource.GzipInterceptor
import app.adsource.RequestAuthorizationInterceptor
import app.adsource.ResponseAuthorizationInterceptor
import appinfo.AppInfoHelper
import authority.AuthorityInterceptorRequestHandler
import com.moengage.core.exceptions.InvalidEncryptionKeyException
import com.moengage.core.exceptions.SdkNotInitializedException
import com.moengage.core.internal.authorization.AuthorizationHandler
import com.moengage.core.internal.model.NetworkDataEncryptionKey
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.rest.RequestBuilder
import com.moengage.core.internal.rest.RequestType
import com.moengage.core.internal.SdkInstanceHelper
import integration.IntegrationInfo
import network.model.BaseRequest
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.util.TimeZone

internal object RequestUtils {

    /**
     * Returns a builder that holds only the scheme and host; callers add any path and query
     * themselves.
     */
    internal fun buildBaseUri(sdkInstance: SdkInstance): Uri.Builder {
        val uriBuilder = Uri.Builder()
            .scheme("https")

        SdkUtils.checkTrackingOptOut(
            sdkInstance.initConfig.trackingOptOutConfig
                .isDataTrackingOptedOut,
        )
        // Host chosen by the data center's position in its enum
        val host =
            when (sdkInstance.initConfig.dataCenter.ordinal) {
                0 -> "sdk-01.moengage.com"
                1 -> "sdk-02.moengage.com"
                2 -> "sdk-03.moengage.com"
                3 -> "sdk-04.moengage.com"
                4 -> "sdk-05.moengage.com"
                5 -> "sdk-06.moengage.com"
                6 -> "sdk-100.moengage.com"
                else -> throw NoWhenBranchMatchedException()
            }
        // encodedAuthority takes the host as given, with no further percent-encoding.
        return uriBuilder.encodedAuthority(host)
    }

    /**
     * Builds the shared request config; when encryption is enabled it fails with
     * InvalidEncryptionKeyException unless a stored key JSON with both "key" and "version" exists.
     */
    internal fun createNetworkConfig(
        context: Context,
        sdkInstance: SdkInstance,
    ): BaseRequest {
        val localRepository = SdkInstanceHelper.getRepository(context, sdkInstance)

        return if (sdkInstance.initConfig.networkConfig.encryptionConfig.isEncryptionEnabled) {
            // A null stored key is an error here, not a signal to fall back to unencrypted
            // requests.
            val encryptionKey =
                localRepository.storage
                    .getEncryptionKeyJson()
                    ?: throw InvalidEncryptionKeyException("Encryption key can't be null")

            // A malformed stored string makes the org.json constructor throw JSONException before
            // the field check runs.
            val encryptionKeyConfig = JSONObject(encryptionKey)

            if (encryptionKeyConfig.has("key").not() || encryptionKeyConfig.has("version").not()) {
                throw InvalidEncryptionKeyException()
            }

            BaseRequest(
                appId = sdkInstance.initConfig.appId,
                deviceInfo = buildDeviceInfo(context, sdkInstance),
                uniqueId = localRepository.storage.getUniqueId(),
                encryptionDataKey =
                    NetworkDataEncryptionKey(
                        true,
                        encryptionKeyConfig.getString("key"),
                        encryptionKeyConfig.getString("version"),
                    ),
                appInfo = AppInfoHelper.getPlatformInfo(context),
            )
        } else {
            // With encryption off, no encryption key is passed, so BaseRequest's own default
            // applies.
            BaseRequest(
                appId = sdkInstance.initConfig.appId,
                deviceInfo = buildDeviceInfo(context, sdkInstance),
                uniqueId = localRepository.storage.getUniqueId(),
                appInfo = AppInfoHelper.getPlatformInfo(context),
            )
        }
    }

    /**
     * Checks its inputs first, then builds a RequestBuilder whose interceptor order depends on the
     * authorization and encryption flags.
     */
    @Throws(SdkNotInitializedException::class)
    internal fun buildRequest(
        endPoint: Uri,
        requestType: RequestType,
        sdkInstance: SdkInstance,
        networkDataEncryptionKey: NetworkDataEncryptionKey,
        interceptorRequestHandlers: Map<String, Any>,
        encryptData: Boolean,
    ): RequestBuilder {
        if (sdkInstance.initConfig.appId.isBlank()) {
            throw SdkNotInitializedException("App ID has not been set")
        }
        // The safe casts give null for a missing key or a value of the wrong type, so both
        // failures end in the require below.
        val authorizationHandler =
            interceptorRequestHandlers["AuthorizationInterceptorRequestHandler"]
                as? AuthorizationHandler
        val authorityInterceptor =
            interceptorRequestHandlers["AuthorityInterceptorRequestHandler"]
                as? AuthorityInterceptorRequestHandler
        // require throws IllegalArgumentException, which is not declared in @Throws.
        require(authorizationHandler != null && authorityInterceptor != null) {
            "Required interceptor request handler not available"
        }
        val builder =
            RequestBuilder(
                endPoint,
                requestType,
            ).apply {
                a("MOE-APPKEY", sdkInstance.initConfig.appId)
                // Order is kept as listed: with authorization and encryption both on it is request
                // authorization, encryption, response authorization, gzip, authority; with both
                // off only gzip and authority remain.
                val interceptors =
                    buildList {
                        if (sdkInstance.initConfig.networkConfig.authorizationConfig.isAuthorizationEnabled) add(RequestAuthorizationInterceptor(authorizationHandler))
                        if (sdkInstance.initConfig.networkConfig.encryptionConfig.isEncryptionEnabled) add(EncryptionInterceptor())
                        if (sdkInstance.initConfig.networkConfig.authorizationConfig.isAuthorizationEnabled) add(ResponseAuthorizationInterceptor(authorizationHandler))
                        add(GzipInterceptor())
                        add(AuthorityInterceptor(authorityInterceptor))
                    }
                h.addAll(interceptors)
                b(ErrorResponseHandler())
                // Decryption is added in a separate call after ErrorResponseHandler is passed, so
                // it follows the whole first group.
                h.addAll(
                    buildList {
                        if (sdkInstance.initConfig.networkConfig.encryptionConfig.isEncryptionEnabled) add(DecryptionInterceptor())
                    },
                )
                // The caller's key and flag are stored whatever the encryption setting in the
                // config.
                this.i = networkDataEncryptionKey
                this.k = encryptData
            }
        return builder
    }

    /**
     * Collects device attributes as string pairs; version name and GAID are included only when
     * tracking is not opted out.
     */
    @Throws(JSONException::class)
    internal fun buildDeviceInfo(
        context: Context,
        sdkInstance: SdkInstance,
    ): DeviceInfoBuilder {
        val localRepository = SdkInstanceHelper.getRepository(context, sdkInstance)
        val builder = DeviceInfoBuilder(null)

        // One timestamp serves both device_ts and the zone offset, so both describe the same
        // instant, even across a daylight-saving change.
        val eventTime = System.currentTimeMillis()

        val osInfo = AppInfoHelper.getPlatformInfo(context)

        // Default attributes
        builder.putString("os", osInfo.os)
        builder.putString("app_id", sdkInstance.initConfig.appId)
        builder.putString("sdk_ver", SdkUtils.getSdkVersion().toString())
        builder.putString("unique_id", localRepository.storage.getUniqueId())
        builder.putString("device_ts", eventTime.toString())
        // getOffset returns milliseconds, daylight saving included, at that instant; UTC+5:30
        // gives 19800000.
        builder.putString("device_tz_offset", TimeZone.getDefault().getOffset(eventTime).toString())
        builder.putString("app_ver", AppInfoHelper.getAppVersion(context).versionCode.toString())
        // moe_os_type is written only when the platform info supplies one.
        osInfo.osType?.let {
            builder.putString("moe_os_type", it)
        }

        if (localRepository.storage.getTrackingOptOutState().isOptedOut.not()) {
            builder.putString("app_version_name", AppInfoHelper.getAppVersion(context).versionName)
            if (localRepository.storage.getAdIdTrackingState().isAdIdTrackingEnabled) {
                // A stored non-blank GAID is used as is; otherwise the live advertising id is
                // fetched, and a null result or null id becomes an empty string.
                val moeGaid =
                    localRepository.storage.getGaid().let {
                        if (it.isBlank()) {
                            GaidProvider.getAdvertisingInfo(context)?.advertisingId ?: return@let ""
                        } else it
                    }

                // Blank values, including a blank id returned by the provider, are never written.
                if (moeGaid.isNotBlank()) {
                    builder.putString("moe_gaid", moeGaid)
                }
            }
        }
        // Push service is added whatever the opt-out state.
        builder.putString("moe_push_ser", localRepository.storage.getPushService())
        return builder
    }

    /**
     * Maps each integration to a {type, version} object in list order; an empty list gives an
     * empty array.
     */
    internal fun integrationsToJson(integrations: List<IntegrationInfo>): JSONArray {
        val integrationList = JSONArray()
        integrations.forEach { integrationInfo ->
            val itemJson =
                JSONObject()
                    .put("type", integrationInfo.type)
                    .put("version", integrationInfo.version)
            integrationList.put(itemJson)
        }
        return integrationList
    }

    /**
     * Returns the handler map that buildRequest expects, creating at most one authority handler
     * per instance id.
     */
    fun buildInterceptorHandlers(
        context: Context,
        sdkInstance: SdkInstance,
    ): Map<String, Any> {
        val authorizationHandler = SdkInstanceHelper.getAuthorizationHandler(context, sdkInstance)

        // Cached per instance; created once under the cache's lock
        val sdkAuthorityInterceptor =
            SdkInstanceHelper.authorityHandlers[sdkInstance.instanceMeta.instanceId]
                ?: synchronized(SdkInstanceHelper.authorityHandlers) {
                    var authorityInterceptorRequestHandler: AuthorityInterceptorRequestHandler? =
                        SdkInstanceHelper.authorityHandlers[sdkInstance.instanceMeta.instanceId]
                    if (authorityInterceptorRequestHandler == null) {
                        authorityInterceptorRequestHandler =
                            AuthorityInterceptorRequestHandler(
                                context = context,
                                sdkInstance = sdkInstance,
                            )
                        SdkInstanceHelper
                            .authorityHandlers[sdkInstance.instanceMeta.instanceId] = authorityInterceptorRequestHandler
                    }
                    authorityInterceptorRequestHandler
                }
        // These key strings must match the ones buildRequest looks up, or its require fails.
        return mapOf(
            "AuthorizationInterceptorRequestHandler" to authorizationHandler,
            "AuthorityInterceptorRequestHandler" to sdkAuthorityInterceptor,
        )
    }
}
