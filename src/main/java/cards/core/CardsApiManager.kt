/*
 * Builds and sends the three POST calls of the cards API: card sync, stats upload and card
 * deletion. Each method builds a URI from the SDK instance's base URI, gets a request builder that
 * carries the authorization handler and the request's encryption key, fills a JSON body, and runs
 * the request through RequestExecutor. Any Throwable along the way is logged and turned into an
 * ErrorResponse with code -100 and an empty message, so callers always get a NetworkResponse back.
 */
package cards.core

import app.cards.CardIdsRequest
import app.cards.CardListRequest
import app.cards.PayloadRequest
import com.moengage.core.internal.authorization.AuthorizationHandler
import com.moengage.core.internal.model.SdkInstance
import com.moengage.core.internal.rest.RequestType
import core.utils.JsonUtils
import core.utils.buildBaseUri
import core.utils.getBaseRequestBuilder
import network.ErrorResponse
import network.NetworkResponse
import network.RequestExecutor
import org.json.JSONArray
import org.json.JSONObject

/**
 * Handles the calls to the cards core API.
 */
internal class CardsApiManager(
    private val sdkInstance: SdkInstance,
    private val authorizationHandler: AuthorizationHandler
) {

    /**
     * Prefix for every log line this class writes.
     */
    private val TAG = "CardsCore_2.1.0_ApiManager"

    /**
     * Call the network for syncing cards
     */
    fun syncCards(syncRequest: CardListRequest): NetworkResponse {
        try {
            val uri = buildBaseUri(sdkInstance)
                .appendEncodedPath("v1/cards/get")
                .build()

            val dataEncryptionKey = syncRequest.networkDataEncryptionKey
            val clientInfo = syncRequest.clientInfo

            // Unlike the stats and delete calls, this builder is created without the trailing true
            // argument.
            val requestBuilder = getBaseRequestBuilder(
                uri, RequestType.POST, sdkInstance,
                authorizationHandler, dataEncryptionKey
            )
            val requestBody = JSONObject().apply {

                put(LAST_UPDATED_TIME, syncRequest.timestamp)
                // Card IDs from the previous sync go into one JSON array in list order; an empty
                // list sends an empty array.
                put(PREV_SYNCED_CARD_IDS, JSONArray().apply {
                    syncRequest.cardIdList.forEach {
                        put(it)
                    }
                })
                put(REQUEST_ID, syncRequest.requestId)
                // "TV" is sent as is, every other platform in lower case.
                put(
                    PLATFORMS,
                    JSONArray().put(
                        if (clientInfo.platform == "TV") clientInfo.platform
                        else clientInfo.platform.lowercase()
                    )
                )
                put(UNIQUE_ID, syncRequest.uniqueId)
                put(QUERY_PARAMS, syncRequest.queryParams.json)
                // The OS type is optional, and its key is left out entirely when it is null.
                clientInfo.osType?.let { put(MOE_OS_TYPE, it) }
            }

            // The body is set on the builder before c() turns it into the request that
            // RequestExecutor runs.
            requestBuilder.d = requestBody
            val request = requestBuilder.c()
            return RequestExecutor(request, sdkInstance).execute()
        } catch (e: Throwable) {
            sdkInstance.logger.e(1, e) {
                "$TAG syncCards() : "
            }
        }
        // Reached only when the try block threw; this response is produced locally, not by the
        // server.
        return ErrorResponse(-100, "")
    }

    /**
     * Call the network to sync stats
     */
    fun syncStats(statsRequest: PayloadRequest): NetworkResponse {
        try {
            val uri = buildBaseUri(sdkInstance)
                .appendEncodedPath("v1/cards/user")
                .build()

            val networkDataEncryptionKey = statsRequest.networkDataEncryptionKey
            val requestBuilder = getBaseRequestBuilder(
                uri, RequestType.POST, sdkInstance,
                authorizationHandler, networkDataEncryptionKey, true
            )
            val requestBody = JSONObject().apply {
                put(REQUEST_ID, statsRequest.requestId)
                put(UNIQUE_ID, statsRequest.uniqueId)
                put(QUERY_PARAMS, statsRequest.queryParams.json)
                // payloadJson is sent unchanged under the data key, next to the request ID, unique
                // ID and query parameters.
                put(PAYLOAD, statsRequest.payloadJson)
            }
            requestBuilder.d = requestBody
            val request = requestBuilder.c()
            return RequestExecutor(request, sdkInstance).execute()
        } catch (e: Throwable) {
            sdkInstance.logger.e(1, e) {
                "$TAG syncStats() : "
            }
        }
        return ErrorResponse(-100, "")
    }

    /**
     * Call the network to delete cards
     */
    fun deleteCards(deleteRequest: CardIdsRequest): NetworkResponse {
        try {
            val uri = buildBaseUri(sdkInstance)
                .appendEncodedPath("v1/cards/user/delete")
                .build()

            val networkDataEncryptionKey = deleteRequest.networkDataEncryptionKey
            val requestBuilder = getBaseRequestBuilder(
                uri, RequestType.POST, sdkInstance,
                authorizationHandler, networkDataEncryptionKey, true
            )

            val requestBody = JSONObject().apply {
                put(REQUEST_ID, deleteRequest.requestId)
                // The payload is an array holding one object that pairs this user's unique ID,
                // itself wrapped in an array, with the card IDs to delete.
                put(PAYLOAD, JSONArray().put(JSONObject().apply {
                    put(UNIQUE_IDS, JSONArray().put(deleteRequest.uniqueId))
                    put(CARD_IDS, JsonUtils.setToJsonArray(deleteRequest.cardIds))
                }))
                put(QUERY_PARAMS, deleteRequest.queryParams.json)
            }

            requestBuilder.d = requestBody
            val request = requestBuilder.c()
            return RequestExecutor(request, sdkInstance).execute()
        } catch (e: Throwable) {
            sdkInstance.logger.e(1, e) {
                "$TAG deleteCards() : "
            }
        }
        return ErrorResponse(-100, "")
    }
}

/**
 * JSON keys used by the request bodies; PAYLOAD is sent under the key data.
 */
private const val LAST_UPDATED_TIME = "last_updated_time"
private const val PREV_SYNCED_CARD_IDS = "prev_sync_card_ids"
private const val REQUEST_ID = "request_id"
private const val PLATFORMS = "platforms"
private const val UNIQUE_ID = "unique_id"
private const val QUERY_PARAMS = "query_params"
private const val MOE_OS_TYPE = "moe_os_type"
private const val UNIQUE_IDS = "unique_ids"
private const val CARD_IDS = "card_ids"
private const val PAYLOAD = "data"
