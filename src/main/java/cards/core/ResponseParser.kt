/*
 * Turns raw cards API responses into NetworkResult values. Sync responses are parsed into a
 * CardList, while delete and stats responses only check whether the call succeeded.
 */
package cards.core

import app.cards4.CardList
import cards.CardParser
import cards.ParsingUtils
import core.utils.JsonUtils
import logging.AppLogger
import network.ErrorResponse
import network.NetworkResponse
import network.SuccessResponse
import org.json.JSONObject
import result.NetworkFailure
import result.NetworkResult
import result.NetworkSuccess

internal class ResponseParser(private val logger: AppLogger) {

    private val TAG = "CardsCore_2.1.0_ResponseParser"

    fun parseSyncResponse(networkResponse: NetworkResponse): NetworkResult<CardList> {
        return try {
            when (networkResponse) {
                is ErrorResponse -> NetworkFailure(null)
                is SuccessResponse -> {
                    // Card data sits under the data key; getJSONObject and getJSONArray throw when
                    // a required key is missing, which ends in the catch and a NetworkFailure.
                    val cardListJson = JSONObject(networkResponse.body)
                        .getJSONObject("data")

                    val cardParser = CardParser(logger)
                    val cardList = CardList(
                        cardListJson.getJSONArray("card_categories"),
                        ParsingUtils.parseSyncIntervals(cardListJson.getJSONObject("sync_intervals")),
                        JsonUtils.jsonArrayToSet(cardListJson.getJSONArray("deleted_card_ids"), false),
                        cardParser.parseCards(cardListJson.getJSONArray("cards")),
                        cardListJson.optBoolean("show_all_tab", false)
                    )
                    NetworkSuccess(cardList)
                }
            }
        } catch (e: Exception) {
            // Any parse error, including a body that is not JSON, is logged and reported as a
            // failure with no payload.
            logger.e(1, e) { "$TAG parseSyncResponse() : " }
            NetworkFailure(null)
        }
    }

    fun parseDeleteResponse(networkResponse: NetworkResponse): NetworkResult<Boolean> {
        // Success is decided by the response type alone; the body is never read.
        return when (networkResponse) {
            is SuccessResponse -> NetworkSuccess(true)
            is ErrorResponse -> NetworkFailure(null)
        }
    }

    fun parseReportStatsResponse(networkResponse: NetworkResponse): NetworkResult<Boolean> {
        return when (networkResponse) {
            is SuccessResponse -> NetworkSuccess(true)
            is ErrorResponse -> NetworkFailure(null)
        }
    }
}
