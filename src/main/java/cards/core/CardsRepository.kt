/*
 * Implements RemoteRepository by pairing each remote call with its parser. sync, delete and
 * reportStats pass the request to the matching CardsApiManager method and hand the raw
 * NetworkResponse to ResponseParser, which turns it into a NetworkResult. The only state kept is
 * the parser, built once from the SDK instance's logger.
 */
package cards.core

import app.cards.CardIdsRequest
import app.cards.CardListRequest
import app.cards.PayloadRequest
import app.cards4.CardList
import com.moengage.core.internal.model.SdkInstance
import result.NetworkResult

/**
 * Calls the [CardsApiManager] and parses the results of its calls.
 */
internal class CardsRepository(
    private val apiManager: CardsApiManager,
    sdkInstance: SdkInstance
) : RemoteRepository {

    private val parser = ResponseParser(sdkInstance.logger)

    override fun sync(syncRequest: CardListRequest): NetworkResult<CardList> {
        val networkResponse = apiManager.syncCards(syncRequest)
        return parser.parseSyncResponse(networkResponse)
    }

    override fun delete(deleteRequest: CardIdsRequest): NetworkResult<Boolean> {
        val networkResponse = apiManager.deleteCards(deleteRequest)
        return parser.parseDeleteResponse(networkResponse)
    }

    override fun reportStats(statsRequest: PayloadRequest): NetworkResult<Boolean> {
        val networkResponse = apiManager.syncStats(statsRequest)
        return parser.parseReportStatsResponse(networkResponse)
    }
}
